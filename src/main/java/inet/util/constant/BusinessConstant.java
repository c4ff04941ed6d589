package inet.util.constant;

/**
 * Mã chức năng và loại thao tác của một request.
 */
public class BusinessConstant {

    /**
     * Main looks codes up with valueOf, so an unlisted code throws.
     */
    public enum Function { NB0701, NB0703 }

    public enum Action { LIST, VIEW, SAVE }
}
