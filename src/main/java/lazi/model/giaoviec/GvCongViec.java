/*
 * Task bean filled from GV_CONG_VIEC rows by the DAO's bean handlers. It also serves as a filter
 * in GvCongViecDAO.getAll, which turns each declared field name into a column name.
 */
package lazi.model.giaoviec;

/**
 * Một việc được giao; một dòng của GV_CONG_VIEC. ngayNhap do CSDL đặt khi tạo việc.
 */
public class GvCongViec {

    /**
     * 0 means not yet saved for createOrUpdate, and no id filter for getAll.
     */
    private long id;
    private String maDviQly;
    /**
     * Long fields left at 0 count as unset when this object is used as a filter.
     */
    private long idDuan;
    private String tthaiXly;
    private String nguoiXuLy;
    private String nguoiGiamSat;
    /**
     * Each of the DAO's narrower updates writes this column next to the one it changes.
     */
    private String nguoiCnhat;
    /**
     * Together with bangThamChieu, it finds a task from the record the task refers to;
     * getCongViecThamChieu matches both.
     */
    private long idThamChieu;
    private String bangThamChieu;
    /**
     * Not in the DAO's INSERT or UPDATE column lists, so a value set here is not saved.
     */
    private String ngayNhap;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMaDviQly() {
        return maDviQly;
    }

    public void setMaDviQly(String maDviQly) {
        this.maDviQly = maDviQly;
    }

    public long getIdDuan() {
        return idDuan;
    }

    public void setIdDuan(long idDuan) {
        this.idDuan = idDuan;
    }

    public String getTthaiXly() {
        return tthaiXly;
    }

    public void setTthaiXly(String tthaiXly) {
        this.tthaiXly = tthaiXly;
    }

    public String getNguoiXuLy() {
        return nguoiXuLy;
    }

    public void setNguoiXuLy(String nguoiXuLy) {
        this.nguoiXuLy = nguoiXuLy;
    }

    public String getNguoiGiamSat() {
        return nguoiGiamSat;
    }

    public void setNguoiGiamSat(String nguoiGiamSat) {
        this.nguoiGiamSat = nguoiGiamSat;
    }

    public String getNguoiCnhat() {
        return nguoiCnhat;
    }

    public void setNguoiCnhat(String nguoiCnhat) {
        this.nguoiCnhat = nguoiCnhat;
    }

    public long getIdThamChieu() {
        return idThamChieu;
    }

    public void setIdThamChieu(long idThamChieu) {
        this.idThamChieu = idThamChieu;
    }

    public String getBangThamChieu() {
        return bangThamChieu;
    }

    public void setBangThamChieu(String bangThamChieu) {
        this.bangThamChieu = bangThamChieu;
    }

    public String getNgayNhap() {
        return ngayNhap;
    }

    public void setNgayNhap(String ngayNhap) {
        this.ngayNhap = ngayNhap;
    }
}
