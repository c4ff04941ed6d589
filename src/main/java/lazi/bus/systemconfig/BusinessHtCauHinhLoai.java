package lazi.bus.systemconfig;

import lazi.dao.common.BaseDAO;

import org.apache.commons.dbutils.handlers.ScalarHandler;

/**
 * Cấu hình của đơn vị: các dòng (maCauHinh, maDviQly, giaTri) của HT_CAU_HINH_LOAI.
 */
public class BusinessHtCauHinhLoai {

    /** Giá trị của cấu hình maCauHinh cho đơn vị maDviQly, hoặc null. */
    public String getValueByCode(String maCauHinh, String maDviQly) {
        // ScalarHandler takes the first column of the first row, so the result is null when no row
        // matches or the query fails.
        return BaseDAO.truyVan("SELECT giaTri FROM HT_CAU_HINH_LOAI WHERE maCauHinh=? AND maDviQly=?",
                new ScalarHandler<String>(), maCauHinh, maDviQly);
    }
}
