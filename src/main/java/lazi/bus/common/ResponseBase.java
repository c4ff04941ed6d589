/*
 * Reply fields that Gson writes under these exact names, which the tests read back, so renaming a
 * field changes the output JSON.
 */
package lazi.bus.common;

import java.util.List;

public class ResponseBase {

    private String message;
    private String errorCode;
    private String responseStatus;
    /**
     * Written as bResult, which the tests check for true after a save.
     */
    private boolean bResult;
    private Object object;
    private List<?> lstObject;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setbResult(boolean bResult) {
        this.bResult = bResult;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setLstObject(List<?> lstObject) {
        this.lstObject = lstObject;
    }
}
