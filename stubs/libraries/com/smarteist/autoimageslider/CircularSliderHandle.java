/* Stand-in for the auto image slider library: the page-change callback that SliderView reports to. */
package com.smarteist.autoimageslider;

public class CircularSliderHandle {

    public interface CurrentPageListener {
        void onCurrentPageChanged(int currentPosition);
    }
}
