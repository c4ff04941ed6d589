/*
 * Reads and writes GV_CONG_VIEC rows as GvCongViec beans through BaseDAO's static helpers, so SQL
 * failures come back as null or false instead of exceptions. A task with id 0 is inserted and
 * takes the generated id, and any other id updates the whole row. Three narrower updates each
 * change one column plus nguoiCnhat. Every list filters by maDviQly first.
 */
package lazi.dao.employee;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lazi.dao.common.BaseDAO;
import lazi.model.giaoviec.GvCongViec;

import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;

public class GvCongViecDAO extends BaseDAO {

    /**
     * Holder class: the single instance is built on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class GvCongViecDAOHelper {
        private static final GvCongViecDAO instance = new GvCongViecDAO();
    }

    public static GvCongViecDAO getInstance() {
        return GvCongViecDAOHelper.instance;
    }

    private static final String CHON = "SELECT * FROM GV_CONG_VIEC WHERE ";
    private static final BeanHandler<GvCongViec> MOT_VIEC = new BeanHandler<>(GvCongViec.class);
    private static final BeanListHandler<GvCongViec> DS_VIEC = new BeanListHandler<>(GvCongViec.class);

    public GvCongViec createOrUpdate(GvCongViec obj) {
        // id is last so the UPDATE can bind all nine values in order, while the INSERT takes only
        // the first eight.
        Object[] thamSo = {obj.getMaDviQly(), obj.getIdDuan(), obj.getTthaiXly(), obj.getNguoiXuLy(),
                obj.getNguoiGiamSat(), obj.getNguoiCnhat(), obj.getIdThamChieu(), obj.getBangThamChieu(), obj.getId()};
        // id 0 marks an unsaved task; ngayNhap is never written here.
        if (obj.getId() == 0) {
            Long id = them("INSERT INTO GV_CONG_VIEC(maDviQly, idDuan, tthaiXly, nguoiXuLy, nguoiGiamSat,"
                    + " nguoiCnhat, idThamChieu, bangThamChieu) VALUES(?,?,?,?,?,?,?,?)", Arrays.copyOf(thamSo, 8));
            if (id == null) {
                return null;
            }
            obj.setId(id);
            return obj;
        }
        // An id that matches no row updates zero rows, so this returns null just as for an SQL
        // error.
        return capNhat("UPDATE GV_CONG_VIEC SET maDviQly=?, idDuan=?, tthaiXly=?, nguoiXuLy=?, nguoiGiamSat=?,"
                + " nguoiCnhat=?, idThamChieu=?, bangThamChieu=? WHERE id=?", thamSo) ? obj : null;
    }

    /**
     * These return true only when a row with that id exists; other columns keep their values.
     */
    public boolean capNhatTthaiXly(long id, String tthaiXly, String nguoiCnhat) {
        return capNhat("UPDATE GV_CONG_VIEC SET tthaiXly=?, nguoiCnhat=? WHERE id=?", tthaiXly, nguoiCnhat, id);
    }

    public boolean capNhatNguoiXly(long id, String nguoiXuLy, String nguoiCnhat) {
        return capNhat("UPDATE GV_CONG_VIEC SET nguoiXuLy=?, nguoiCnhat=? WHERE id=?", nguoiXuLy, nguoiCnhat, id);
    }

    public boolean capNhatNguoiGiamSat(long id, String nguoiGiamSat, String nguoiCnhat) {
        return capNhat("UPDATE GV_CONG_VIEC SET nguoiGiamSat=?, nguoiCnhat=? WHERE id=?", nguoiGiamSat, nguoiCnhat, id);
    }

    public GvCongViec getCongViec(long id) {
        return truyVan(CHON + "id=?", MOT_VIEC, id);
    }

    /**
     * If several rows share the pair, BeanHandler keeps only the first; no match gives null.
     */
    public GvCongViec getCongViecThamChieu(long idThamChieu, String bangThamChieu) {
        return truyVan(CHON + "idThamChieu=? AND bangThamChieu=?", MOT_VIEC, idThamChieu, bangThamChieu);
    }

    /** Việc của đơn vị, sắp theo cột sapXep (null: theo id). */
    public List<GvCongViec> getAll(String maDviQly, String sapXep) {
        return layDanhSach("", sapXep, maDviQly);
    }

    public List<GvCongViec> getAllOfProject(String maDviQly, long idDuan, String sapXep) {
        return layDanhSach(" AND idDuan=?", sapXep, maDviQly, idDuan);
    }

    /** Việc chưa có người xử lý của dự án, sắp theo cột sapXep. */
    public List<GvCongViec> getUnassigned(String maDviQly, long idDuan, String sapXep) {
        // COALESCE makes a null handler and an empty string both count as unassigned.
        return layDanhSach(" AND idDuan=? AND COALESCE(nguoiXuLy, '') = ''", sapXep, maDviQly, idDuan);
    }

    /**
     * Việc của đơn vị khớp các trường đã đặt (khác null và 0) của dieuKien; trang page đếm từ 1,
     * rowsPerPage = 0 lấy tất cả.
     */
    public List<GvCongViec> getAll(String maDviQly, GvCongViec dieuKien, long page, long rowsPerPage)
            throws IllegalAccessException {
        String sql = CHON + "maDviQly=?";
        List<Object> thamSo = new ArrayList<>(List.of(maDviQly));
        if (dieuKien != null) {
            // Each declared field name is used as a column name, so a GvCongViec field with no
            // matching column makes the query fail and return null. Each parameter is added
            // together with its condition, so the order of the fields does not matter.
            for (Field truong : GvCongViec.class.getDeclaredFields()) {
                truong.setAccessible(true);
                Object giaTri = truong.get(dieuKien);
                // Long fields arrive boxed as Long, so equals(0L) skips unset ids and numbers; an
                // empty string is not skipped and still filters. For example, dieuKien with idDuan
                // 1 and tthaiXly T1 adds the conditions idDuan=? and tthaiXly=?.
                if (giaTri != null && !giaTri.equals(0L)) {
                    sql += " AND " + truong.getName() + "=?";
                    thamSo.add(giaTri);
                }
            }
        }
        sql += " ORDER BY id";
        if (rowsPerPage > 0) {
            sql += " LIMIT ? OFFSET ?";
            thamSo.add(rowsPerPage);
            // The offset counts skipped rows: page 2 with 2 rows per page gives OFFSET 2, so the
            // result starts at the third match.
            thamSo.add((page - 1) * rowsPerPage);
        }
        return truyVan(sql, DS_VIEC, thamSo.toArray());
    }

    /**
     * The placeholders in dieuKien must be matched by thamSo after maDviQly, in the same order.
     */
    private List<GvCongViec> layDanhSach(String dieuKien, String sapXep, Object... thamSo) {
        return truyVan(CHON + "maDviQly=?" + dieuKien + " ORDER BY " + (sapXep == null ? "id" : sapXep),
                DS_VIEC, thamSo);
    }
}
