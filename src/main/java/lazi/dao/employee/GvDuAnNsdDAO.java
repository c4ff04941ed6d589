/*
 * Reads and writes GV_DU_AN_NSD rows, each linking a user to a project of a unit, through
 * BaseDAO's helpers. id 0 inserts and takes the generated id, and any other id updates the row.
 * Failure gives null or false.
 */
package lazi.dao.employee;

import java.util.Arrays;
import java.util.List;

import lazi.dao.common.BaseDAO;
import lazi.model.duannsd.GvDuAnNsd;

import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;

public class GvDuAnNsdDAO extends BaseDAO {

    private static class GvDuAnNsdDAOHelper {
        private static final GvDuAnNsdDAO instance = new GvDuAnNsdDAO();
    }

    public static GvDuAnNsdDAO getInstance() {
        return GvDuAnNsdDAOHelper.instance;
    }

    private static final String CHON = "SELECT * FROM GV_DU_AN_NSD ";
    private static final BeanListHandler<GvDuAnNsd> DS_NSD = new BeanListHandler<>(GvDuAnNsd.class);

    public GvDuAnNsd createOrUpdate(GvDuAnNsd obj) {
        // id sits last for the UPDATE's WHERE clause; the INSERT binds only the first four values.
        Object[] thamSo = {obj.getMaDviQly(), obj.getIdDuan(), obj.getMaNsd(), obj.getDangXuLy(), obj.getId()};
        if (obj.getId() == 0) {
            Long id = them("INSERT INTO GV_DU_AN_NSD(maDviQly, idDuan, maNsd, dangXuLy) VALUES(?,?,?,?)",
                    Arrays.copyOf(thamSo, 4));
            if (id == null) {
                return null;
            }
            obj.setId(id);
            return obj;
        }
        return capNhat("UPDATE GV_DU_AN_NSD SET maDviQly=?, idDuan=?, maNsd=?, dangXuLy=? WHERE id=?", thamSo)
                ? obj : null;
    }

    /**
     * Saves rows one by one and stops at the first failure, returning false; rows saved before it
     * stay saved. An empty list gives true.
     */
    public boolean saveMutilRows(List<GvDuAnNsd> lstDuAnNsd) {
        for (GvDuAnNsd duAnNsd : lstDuAnNsd) {
            if (createOrUpdate(duAnNsd) == null) {
                return false;
            }
        }
        return true;
    }

    public GvDuAnNsd getDuAnNsd(String maDviQly, String maNsd, long idDuan) {
        return truyVan(CHON + "WHERE maDviQly=? AND maNsd=? AND idDuan=?", new BeanHandler<>(GvDuAnNsd.class),
                maDviQly, maNsd, idDuan);
    }

    /**
     * There is no unit or project filter, so rows of every unit come back.
     */
    public List<GvDuAnNsd> findList() {
        return truyVan(CHON + "ORDER BY id", DS_NSD);
    }

    public List<GvDuAnNsd> getAllOfBus(String maDviQly, long idDuan) {
        return truyVan(CHON + "WHERE maDviQly=? AND idDuan=? ORDER BY id", DS_NSD, maDviQly, idDuan);
    }

    /** lstMaNsd: các mã người dùng đã được người gọi đặt trong nháy đơn, cách nhau bởi dấu phẩy. */
    public List<GvDuAnNsd> getAllInList(String maDviQly, long idDuan, String lstMaNsd) {
        // Only maDviQly and idDuan are bound as parameters; for example, lstMaNsd 'a','b' gives
        // maNsd IN ('a','b').
        return truyVan(CHON + "WHERE maDviQly=? AND idDuan=? AND maNsd IN (" + lstMaNsd + ") ORDER BY id",
                DS_NSD, maDviQly, idDuan);
    }
}
