/*
 * Callback taking a typed response, its API type and a success flag.
 */
package com.zaldera.groweassy.webservice;

public interface OnResponseListener  <T>{

         void onResponse(T responseModel, WebServices.ApiType apiType, boolean isSuccess);
}
