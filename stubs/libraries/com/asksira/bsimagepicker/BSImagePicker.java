/*
 * Stand-in for the BSImagePicker library, which no registry here serves: a dialog listing the
 * pictures in the device's Pictures and DCIM folders; the one tapped goes to the host activity's
 * OnSingleImageSelectedListener as a file Uri.
 */
package com.asksira.bsimagepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BSImagePicker extends DialogFragment {

    public interface OnSingleImageSelectedListener {
        void onSingleImageSelected(Uri uri);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<File> images = new ArrayList<>();
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp)")) {
                        images.add(file);
                    }
                }
            }
        }
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(images.isEmpty() ? "No pictures found" : "Choose a picture")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((OnSingleImageSelectedListener) getActivity()).onSingleImageSelected(Uri.fromFile(images.get(which)));
                    }
                })
                .create();
    }

    public static class Builder {
        /**
         * The authority is ignored in this stub; the library uses it with a FileProvider to hand
         * over photos taken with the camera.
         */
        public Builder(String fileProviderAuthority) {
        }

        public BSImagePicker build() {
            return new BSImagePicker();
        }
    }
}
