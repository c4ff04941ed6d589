package inet.util.constant;

/**
 * Mã lỗi trả về trong errorCode của response.
 */
public class ErrorConstant {

    public enum ErrorCode { THIEU_THAM_SO, LOI_THAO_TAC_DB }

    /**
     * The tests compare errorCode with these names, such as LOI_THAO_TAC_DB.
     */
    public static String layGiaTri(ErrorCode maLoi) {
        return maLoi.name();
    }
}
