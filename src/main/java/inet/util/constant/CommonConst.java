package inet.util.constant;

/**
 * Hằng số dùng chung; giá trị của mỗi hằng là tên của nó.
 */
public class CommonConst {

    public enum TrangThaiRequest { THANH_CONG, THAT_BAI }

    public enum SubAction { GET_ALL, GET_CONDITION }

    public enum CongViecTrangThaiXuLy { RESOLVED, CLOSED }

    public enum MaCauHinhHeThong { CHIA_DON, CHIA_DON_SOLUONG, CHIA_VIEC_UUTIEN_VIEC }

    /**
     * Returns the constant's name, e.g. "THANH_CONG" for TrangThaiRequest.THANH_CONG; a null
     * argument throws.
     */
    public static String layGiaTri(Enum<?> hangSo) {
        return hangSo.name();
    }
}
