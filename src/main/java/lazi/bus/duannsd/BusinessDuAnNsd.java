/*
 * Handles requests about which users belong to which project and how many tasks each one holds,
 * using GvDuAnNsdDAO. process is the entry point: it reads the action from a RequestDuAnNsd and
 * sends LIST to find, VIEW to get and SAVE to create. Each of these builds a ResponseDuAnNsd with
 * a status from CommonConst. An error inside any of them is logged to console and file and becomes
 * a null return, so callers must treat null as failure. update and delete throw
 * UnsupportedOperationException.
 */
package lazi.bus.duannsd;

import inet.util.constant.CommonConst;
import inet.util.constant.CrmErrorConst;
import inet.util.constant.ErrorConstant;
import inet.util.my.ConsoleLogger;
import inet.util.my.FileLogger;
import inet.util.string.StringUtil;

import java.util.List;

import lazi.bus.common.BusinessItf;
import lazi.dao.employee.GvDuAnNsdDAO;
import lazi.model.duannsd.GvDuAnNsd;

public class BusinessDuAnNsd implements BusinessItf {
    
    @Override
    public Object create(Object request) 
    {
      try{

        RequestDuAnNsd req = (RequestDuAnNsd)request;          
        ResponseDuAnNsd rsp = new ResponseDuAnNsd();
        
        // An idNsd of 0 is the default of the long field, so it means the caller gave no user.
        // Checks stop at the first missing parameter and return a THAT_BAI response with
        // THIEU_THAM_SO.
        if(req.getIdNsd() == 0)
        {
            rsp.setMessage("Chưa có đối tượng người sử dụng");
            rsp.setErrorCode(ErrorConstant.layGiaTri(ErrorConstant.ErrorCode.THIEU_THAM_SO));
            rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THAT_BAI));
            return rsp;
        }        
        
        if(req.getLoaiGiaoViec()== null)
        {
            rsp.setMessage("Chưa nhập loại việc");
            rsp.setErrorCode(ErrorConstant.layGiaTri(ErrorConstant.ErrorCode.THIEU_THAM_SO));
            rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THAT_BAI));
            return rsp;
        } 
        
        // The rows written come from lstDuAnNsd, not from the single duanNsd or the fields checked
        // above. saveMutilRows takes the whole list in one call and reports success as a boolean.
        List<GvDuAnNsd> nsdLoaiViec = req.getLstDuAnNsd();
        
        boolean result = GvDuAnNsdDAO.getInstance().saveMutilRows(nsdLoaiViec);
        {
            // A false result from the DAO becomes LOI_THAO_TAC_DB with no message. On success only
            // bResult and THANH_CONG are set.
            if(result)
            {
                rsp.setbResult(result);
                rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THANH_CONG));
                return rsp;
            }
            else
            {
                rsp.setErrorCode(ErrorConstant.layGiaTri(ErrorConstant.ErrorCode.LOI_THAO_TAC_DB));
                rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THAT_BAI));
                return rsp;
            }                
        }   
      }catch (Exception ex) {
            // Any exception, including a ClassCastException when the request is not a
            // RequestDuAnNsd, is logged to console and file, and the method then returns null
            // instead of a response.
            ConsoleLogger.addERROR2ConsoleFile("BusinessDuAnNsd > create > ", ex);
            FileLogger.writeERRORLog2File("BusinessDuAnNsd > create > ", ex, 1); 
        }
        return null;     
    }    

    @Override
    public Object update(Object request) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object delete(Object request) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object get(Object request) {
       try{

        RequestDuAnNsd req = (RequestDuAnNsd)request;
        ResponseDuAnNsd rsp = new ResponseDuAnNsd();
        // The row is matched by unit code, user code and project id together. A miss leaves the
        // response object unset, but the response still reports success.
        GvDuAnNsd object = GvDuAnNsdDAO.getInstance().getDuAnNsd(req.getBussiness(), req.getMaNsd() ,req.getIdDuan());
                
        if(object!=null)
        {
            rsp.setObject(object);
        }
        
        rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THANH_CONG));        
        return rsp;        
      }catch (Exception ex) {
            ConsoleLogger.addERROR2ConsoleFile("BusinessDuAnNsd > get > ", ex);
            FileLogger.writeERRORLog2File("BusinessDuAnNsd > get > ", ex, 1); 
        }
        return null;     
    }

    @Override
    public Object find(Object request) {
      try{    
        List<GvDuAnNsd> list = null;
        
         RequestDuAnNsd req = (RequestDuAnNsd)request;
         ResponseDuAnNsd rsp = new ResponseDuAnNsd();          
         
        // The unit code is required for every sub-action, although GET_ALL does not pass it to the
        // DAO.
        if (StringUtil.isNullOrEmpty(req.getBussiness())) 
        {            
            rsp.setMessage("Chưa có mã đơn vị quản lý");
            rsp.setErrorCode(CrmErrorConst.getGlobalError(CrmErrorConst.GlobalError.THIEU_THAM_SO));
            rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THAT_BAI));
            return rsp;       
        }
        
        // The constant is the receiver of equals, so a null or unknown subAction matches neither
        // branch. The list then stays null and the response still reports success.
        if(CommonConst.layGiaTri(CommonConst.SubAction.GET_ALL).equals(req.getSubAction()))
        {
           // findList is given no unit code or project id.
           list = GvDuAnNsdDAO.getInstance().findList();
        }
        else if(CommonConst.layGiaTri(CommonConst.SubAction.GET_CONDITION).equals(req.getSubAction()))
        {
            // GET_CONDITION passes the request's unit code and project id to the DAO.
            list = GvDuAnNsdDAO.getInstance().getAllOfBus(req.getBussiness(),req.getIdDuan());
        }
        
        rsp.setLstObject(list);
        rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THANH_CONG));

        return rsp;        
      }catch (Exception ex) {
            ConsoleLogger.addERROR2ConsoleFile("BusinessDuAnNsd > find > ", ex);
            FileLogger.writeERRORLog2File("BusinessDuAnNsd > find > ", ex, 1); 
        }
        return null;     
    }

    @Override
    public Object process(Object request) {
        try{
                
            RequestDuAnNsd req = (RequestDuAnNsd)request;
            ResponseDuAnNsd rsp = new ResponseDuAnNsd();

            // Any action other than LIST, VIEW and SAVE returns the empty response built above,
            // with no status set.
            switch(req.getAction())
            {                
                case LIST:
                    // find and get return null after an internal error. Casting null succeeds, so
                    // process then returns null as well.
                    rsp = (ResponseDuAnNsd)find(request);
                    break; 
                case VIEW:
                    rsp = (ResponseDuAnNsd)get(request);
                    break;                
                case SAVE:
                    // Only new records are saved; existing ones are left unchanged
                    if(req.getDuanNsd() == null || req.getDuanNsd().getId() == 0)
                    {
                        rsp = (ResponseDuAnNsd)create(request);
                    }
                    // When a record with a nonzero id is given, SAVE returns the empty response
                    // with no status.
                    break;                
                default:
                    break;
            }
            return rsp;

          }catch (Exception e) {
                ConsoleLogger.addERROR2ConsoleFile("BusinessDuAnNsd > process > ", e);
                FileLogger.writeERRORLog2File("BusinessDuAnNsd > process > ", e, 1); 
            }
          return null;   
    }
    public static void main(String[] args) {

    }
        
}
