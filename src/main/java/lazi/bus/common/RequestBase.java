/*
 * Common request fields, filled only by Gson from the JSON keys bussiness and action, since there
 * are no setters.
 */
package lazi.bus.common;

import inet.util.constant.BusinessConstant;

public class RequestBase {

    private String bussiness;
    private BusinessConstant.Action action;

    public String getBussiness() {
        return bussiness;
    }

    public BusinessConstant.Action getAction() {
        return action;
    }
}
