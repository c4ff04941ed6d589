/*
 * Carries the parameters of a request to BusinessDuAnNsd: the user's id and code, the project id,
 * the task-type code, one row or a list of rows, and a sub-action. The unit code and the action
 * are inherited from RequestBase.
 */
package lazi.bus.duannsd;

import java.util.List;

import lazi.bus.common.RequestBase;
import lazi.model.duannsd.GvDuAnNsd;

public class RequestDuAnNsd extends RequestBase{

    
    /**
     * Zero, the default, is read by create as no user given.
     */
    private long idNsd;
    private String maNsd;
    private long idDuan;
    private String loaiGiaoViec;
    private GvDuAnNsd duanNsd;
    /**
     * These are the rows that create saves. duanNsd is only checked by process, to decide whether
     * SAVE calls create.
     */
    private List<GvDuAnNsd> lstDuAnNsd;
    private String subAction;
    
    public long getIdNsd() {
        return idNsd;
    }

    public void setIdNsd(long idNsd) {
        this.idNsd = idNsd;
    }

    public String getMaNsd() {
        return maNsd;
    }

    public void setMaNsd(String maNsd) {
        this.maNsd = maNsd;
    }
    
    public long getIdDuan() {
        return idDuan;
    }

    public void setIdDuan(long idDuan) {
        this.idDuan = idDuan;
    }

    public String getLoaiGiaoViec() {
        return loaiGiaoViec;
    }

    public void setLoaiGiaoViec(String loaiGiaoViec) {
        this.loaiGiaoViec = loaiGiaoViec;
    }

    public GvDuAnNsd getDuanNsd() {
        return duanNsd;
    }

    public void setDuanNsd(GvDuAnNsd duanNsd) {
        this.duanNsd = duanNsd;
    }

    public List<GvDuAnNsd> getLstDuAnNsd() {
        return lstDuAnNsd;
    }

    public void setLstDuAnNsd(List<GvDuAnNsd> lstDuAnNsd) {
        this.lstDuAnNsd = lstDuAnNsd;
    }

    public String getSubAction() {
        return subAction;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

   
    public static void main(String[] args) {
    }
}
