package lazi.dao.common;

import inet.util.my.ConsoleLogger;
import inet.util.my.FileLogger;

import java.sql.SQLException;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.ScalarHandler;
import org.h2.jdbcx.JdbcDataSource;

/**
 * Truy cập CSDL dùng chung: địa chỉ JDBC lấy từ lazi.db.url (mặc định file H2 lazi trong
 * thư mục chạy, bảng tạo từ schema.sql). Lỗi được ghi log, trả về null hoặc false.
 */
public class BaseDAO {

    /**
     * Holder class: the data source is built on the first query, so lazi.db.url must be set before
     * then.
     */
    private static class BaseDAOHelper {
        private static final QueryRunner runner = taoRunner();
    }

    private static QueryRunner taoRunner() {
        JdbcDataSource nguon = new JdbcDataSource();
        // H2 runs INIT on every new connection, so schema.sql must run again without error.
        nguon.setURL(System.getProperty("lazi.db.url",
                "jdbc:h2:./lazi;INIT=RUNSCRIPT FROM 'classpath:schema.sql'"));
        return new QueryRunner(nguon);
    }

    public static <T> T truyVan(String sql, ResultSetHandler<T> handler, Object... thamSo) {
        try {
            // On SQLException this logs to stderr and lazi_1.log and returns null, the same as a
            // missing row.
            return BaseDAOHelper.runner.query(sql, handler, thamSo);
        } catch (SQLException ex) {
            ConsoleLogger.addERROR2ConsoleFile("BaseDAO > truyVan > " + sql, ex);
            FileLogger.writeERRORLog2File("BaseDAO > truyVan > " + sql, ex, 1);
        }
        return null;
    }

    public static boolean capNhat(String sql, Object... thamSo) {
        try {
            // An UPDATE that matches no row also gives false.
            return BaseDAOHelper.runner.update(sql, thamSo) > 0;
        } catch (SQLException ex) {
            ConsoleLogger.addERROR2ConsoleFile("BaseDAO > capNhat > " + sql, ex);
            FileLogger.writeERRORLog2File("BaseDAO > capNhat > " + sql, ex, 1);
        }
        return false;
    }

    /** Thêm một dòng và trả về id mà CSDL sinh ra, hoặc null khi lỗi. */
    public static Long them(String sql, Object... thamSo) {
        try {
            return BaseDAOHelper.runner.insert(sql, new ScalarHandler<Long>(), thamSo);
        } catch (SQLException ex) {
            ConsoleLogger.addERROR2ConsoleFile("BaseDAO > them > " + sql, ex);
            FileLogger.writeERRORLog2File("BaseDAO > them > " + sql, ex, 1);
        }
        return null;
    }
}
