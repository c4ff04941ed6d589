/*
 * Bean for one user-in-project row, filled from result-set columns by the DAO's bean handlers
 * through these setters.
 */
package lazi.model.duannsd;

/**
 * Người dùng của một dự án, với số việc đang xử lý; một dòng của GV_DU_AN_NSD.
 */
public class GvDuAnNsd {

    /**
     * Stays 0 until the row is saved; createOrUpdate inserts when it is 0 and then stores the
     * generated id.
     */
    private long id;
    private String maDviQly;
    private long idDuan;
    private String maNsd;
    /**
     * Task count for this user in the project; it is a plain int, so a missing value reads as 0.
     */
    private int dangXuLy;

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

    public String getMaNsd() {
        return maNsd;
    }

    public void setMaNsd(String maNsd) {
        this.maNsd = maNsd;
    }

    public int getDangXuLy() {
        return dangXuLy;
    }

    public void setDangXuLy(int dangXuLy) {
        this.dangXuLy = dangXuLy;
    }
}
