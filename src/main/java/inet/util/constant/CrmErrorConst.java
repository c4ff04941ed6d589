package inet.util.constant;

/**
 * Mã lỗi chung của CRM.
 */
public class CrmErrorConst {

    public enum GlobalError { THIEU_THAM_SO }

    /**
     * Returns the code's name, so THIEU_THAM_SO gives "THIEU_THAM_SO".
     */
    public static String getGlobalError(GlobalError maLoi) {
        return maLoi.name();
    }
}
