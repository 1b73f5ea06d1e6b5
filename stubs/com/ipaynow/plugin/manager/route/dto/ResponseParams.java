// Stand-in for iPaynow's pay result (a billing SDK, not served here): the fields its callback carries.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
