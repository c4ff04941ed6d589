/*
 * Maps a function code to the fully qualified class name of the business handler that serves it:
 * NB0703 maps to BusinessDuAnNsd, NB0701 maps to BusinessCongViec, and any other code gives null.
 */
package lazi.bus.employee.base;

import inet.util.constant.BusinessConstant;

import lazi.bus.duannsd.BusinessDuAnNsd;
import lazi.bus.giaoviec.BusinessCongViec;

public class BussinessConst {

    public static String getBusinessClassName(BusinessConstant.Function func)
    {
        switch( func )
        {
            case NB0703:
                return BusinessDuAnNsd.class.getName();                   
            case NB0701:
                return  BusinessCongViec.class.getName();
            default:
                break;
        } 
        return null;
    }
}
