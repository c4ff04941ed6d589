package lazi;

import com.google.gson.Gson;

import inet.util.constant.BusinessConstant;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import lazi.bus.common.BusinessItf;
import lazi.bus.employee.base.BussinessConst;

/**
 * Chạy một request: java -jar lazi-giaoviec.jar MA_CHUC_NANG, request JSON ở stdin, response JSON ở stdout.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        String json = new String(System.in.readAllBytes(), StandardCharsets.UTF_8);
        // The UTF-8 PrintStream keeps non-ASCII text intact whatever the platform default charset
        // is.
        new PrintStream(System.out, true, StandardCharsets.UTF_8).println(xuLy(args[0], json));
    }

    /** Lớp nghiệp vụ của chức năng xử lý request, đọc vào lớp Request cùng gói, cùng tên. */
    static String xuLy(String maChucNang, String json) throws Exception {
        String tenLop = BussinessConst.getBusinessClassName(BusinessConstant.Function.valueOf(maChucNang));
        BusinessItf business = (BusinessItf) Class.forName(tenLop).getDeclaredConstructor().newInstance();
        Gson gson = new Gson();
        // The Request class name comes from replacing ".Business", e.g. p.BusinessX becomes
        // p.RequestX.
        Object request = gson.fromJson(json, Class.forName(tenLop.replace(".Business", ".Request")));
        return gson.toJson(business.process(request));
    }
}
