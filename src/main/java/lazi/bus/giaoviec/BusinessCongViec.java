/*
 * Saves, reads and lists tasks (GvCongViec) and keeps each user's per-project count of tasks in
 * progress (dangXuLy on GvDuAnNsd) in step with task assignment. process sends LIST to find, VIEW
 * to get and SAVE to create. create picks its work by subAction, writes through GvCongViecDAO and
 * adjusts the counts through GvDuAnNsdDAO. For every sub-action except CAP_NHAT_NGUOI_GSAT it then
 * calls autoAssign. autoAssign reads unit settings from BusinessHtCauHinhLoai, fetches the online
 * users over HTTP, and hands unassigned tasks to them while each user's count stays below a limit.
 */
package lazi.bus.giaoviec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import inet.util.api.HttpURLRequest;
import inet.util.constant.CommonConst;
import inet.util.constant.CrmErrorConst;
import inet.util.constant.ErrorConstant;
import inet.util.my.ConsoleLogger;
import inet.util.my.FileLogger;
import inet.util.string.StringUtil;

import java.util.List;

import lazi.bus.common.BusinessItf;
import lazi.bus.systemconfig.BusinessHtCauHinhLoai;
import lazi.dao.employee.GvCongViecDAO;
import lazi.dao.employee.GvDuAnNsdDAO;
import lazi.model.common.UserOnlineDTO;
import lazi.model.duannsd.GvDuAnNsd;
import lazi.model.giaoviec.GvCongViec;

public class BusinessCongViec implements BusinessItf {
    
    /**
     * Holder class for the lazy singleton. The JVM initializes it, and so creates the single
     * instance, on the first getInstance call, and class initialization is thread-safe.
     */
    private static class BusinessCongViecHelper {
        	private static final BusinessCongViec instance = new BusinessCongViec();
	}

	public static BusinessCongViec getInstance() {
		return BusinessCongViecHelper.instance;
	}


    @Override
    public Object create(Object request) {
     
       // The cast and the response sit outside the try so the catch below can fill in the failure
       // response. A ClassCastException here instead reaches process, which then returns null.
       RequestCongViec req = (RequestCongViec)request;
       ResponseCongViec rsp = new ResponseCongViec();
      try{

        boolean result = false;

        GvCongViec obj = req.getCongViec();    
        String nguoiXuLyTruoc = "";
        // Switching on a null subAction throws a NullPointerException, which the catch below turns
        // into a LOI_THAO_TAC_DB failure. An unknown non-null value takes the default save path.
        switch (req.getSubAction()) 
        {
       
            case "CHUYEN_TTHAI_NVU":
                
                 // The new status is written first. The count is reduced afterwards, and only when
                 // that status is RESOLVED or CLOSED.
                 result = GvCongViecDAO.getInstance().capNhatTthaiXly(obj.getId(), obj.getTthaiXly(), obj.getNguoiCnhat());
                  
                 if(CommonConst.layGiaTri(CommonConst.CongViecTrangThaiXuLy.RESOLVED).equals(obj.getTthaiXly()) 
                   || CommonConst.layGiaTri(CommonConst.CongViecTrangThaiXuLy.CLOSED).equals(obj.getTthaiXly()))
                 {
                     // giảm đang xuwr ly cua người xủ lý 1 đv
                    GvDuAnNsd duanNsd = GvDuAnNsdDAO.getInstance().getDuAnNsd(obj.getMaDviQly(),
                                           obj.getNguoiXuLy(),obj.getIdDuan());
                   // Neu da co thi giam so dang xu lý 1
                    if(duanNsd != null && duanNsd.getDangXuLy()> 0)
                    {
                        // The row is keyed by the task's unit, current handler and project. The
                        // count is lowered only if that row exists and is above zero, so it never
                        // goes negative: 2 becomes 1, while 0 stays 0.
                        duanNsd.setDangXuLy(duanNsd.getDangXuLy() -1);

                        GvDuAnNsdDAO.getInstance().createOrUpdate(duanNsd); 
                    }
                 }
                 
                // Finishing a task can free a slot under the limit, so automatic assignment runs
                // again for the same unit and project. It runs even when the status update
                // returned false.
                autoAssign(obj.getMaDviQly(),obj.getIdDuan());
            
            break;            
           case "CAP_NHAT_NGUOI_XLY":
               
                 GvCongViecDAO congViecDAO = GvCongViecDAO.getInstance();
                 // The previous handler must be read before capNhatNguoiXly overwrites it;
                 // otherwise the lookup would return the new handler and the wrong user's count
                 // would drop. A null task throws here and ends as a failure response.
                 nguoiXuLyTruoc = congViecDAO.getCongViec(obj.getId()).getNguoiXuLy();
                result =   congViecDAO.capNhatNguoiXly(obj.getId(), obj.getNguoiXuLy(), obj.getNguoiCnhat());
                
                // Moving a task takes one from the old handler's count and adds one to the new
                // handler's. If both are the same user the two steps cancel out: 3 goes to 2 and
                // back to 3.
                if(!StringUtil.isNullOrEmpty(nguoiXuLyTruoc))
                {
                  //kiem tra xem da co ng xy ly trong dd chua
                  GvDuAnNsd duanNsd = GvDuAnNsdDAO.getInstance().getDuAnNsd(obj.getMaDviQly(),
                                           nguoiXuLyTruoc,obj.getIdDuan());
                  // Neu co thi giam so dang xu lys ng cu 1
                  if(duanNsd != null && duanNsd.getDangXuLy()> 0)
                  {
                      duanNsd.setDangXuLy(duanNsd.getDangXuLy() -1);
                      GvDuAnNsdDAO.getInstance().createOrUpdate(duanNsd); 
                  }
                }
                
                // tang so dang xu ly cua nsd ok giao viec            
               if(!StringUtil.isNullOrEmpty(obj.getNguoiXuLy()))
               {
                 GvDuAnNsd duanNsd = GvDuAnNsdDAO.getInstance().getDuAnNsd(obj.getMaDviQly(),
                                              obj.getNguoiXuLy(),obj.getIdDuan());
                 // Unlike the decrement, the increment has no upper bound. It is skipped when the
                 // new handler has no project row for this unit, and no row is created in that
                 // case.
                 if(duanNsd != null)
                 {
                  duanNsd.setDangXuLy(duanNsd.getDangXuLy() +1);

                  GvDuAnNsdDAO.getInstance().createOrUpdate(duanNsd);
                 }
               }
               
                autoAssign(obj.getMaDviQly(),obj.getIdDuan());
            
            break;
             case "CAP_NHAT_NGUOI_PHU_TRACH_KH_CRM":
               
                // This path finds the task by its reference id and reference table instead of
                // obj.getId(). If nothing matches, the null task throws and the result is a
                // failure response. The count bookkeeping that follows is the same as for
                // CAP_NHAT_NGUOI_XLY.
                GvCongViec congviec = GvCongViecDAO.getInstance().getCongViecThamChieu(obj.getIdThamChieu(),obj.getBangThamChieu());
                nguoiXuLyTruoc = congviec.getNguoiXuLy();
                
                result = GvCongViecDAO.getInstance().capNhatNguoiXly(congviec.getId(), obj.getNguoiXuLy(), obj.getNguoiCnhat());
                
                if(!StringUtil.isNullOrEmpty(nguoiXuLyTruoc))
                {
                  //kiem tra xem da co ng xy ly trong dd chua
                    GvDuAnNsd duanNsd = GvDuAnNsdDAO.getInstance().getDuAnNsd(obj.getMaDviQly(),
                                             nguoiXuLyTruoc,obj.getIdDuan());
                    // Neu co thi giam so dang xu lys ng cu 1
                    if(duanNsd != null && duanNsd.getDangXuLy()> 0)
                    {
                        duanNsd.setDangXuLy(duanNsd.getDangXuLy() -1);
                        GvDuAnNsdDAO.getInstance().createOrUpdate(duanNsd); 
                    }
                }
                
                // tang so dang xu ly cua nsd ok giao viec            
               if(!StringUtil.isNullOrEmpty(obj.getNguoiXuLy()))
               {
                 GvDuAnNsd duanNsd = GvDuAnNsdDAO.getInstance().getDuAnNsd(obj.getMaDviQly(),
                                              obj.getNguoiXuLy(),obj.getIdDuan());
                 if(duanNsd != null)
                 {
                  duanNsd.setDangXuLy(duanNsd.getDangXuLy() +1);
                   
                  GvDuAnNsdDAO.getInstance().createOrUpdate(duanNsd);
                 }
               }
               
                autoAssign(obj.getMaDviQly(),obj.getIdDuan());
            
            break;
            
            
        case "CAP_NHAT_NGUOI_GSAT":
            // Changing the supervisor touches neither the handler counts nor automatic assignment.
            result = GvCongViecDAO.getInstance().capNhatNguoiGiamSat(obj.getId(), obj.getNguoiGiamSat(), obj.getNguoiCnhat());
            break;
            default:
                   // Any other subAction saves the whole task, and a non-null return from
                   // createOrUpdate counts as success. Automatic assignment runs even when the
                   // save failed.
                   if(GvCongViecDAO.getInstance().createOrUpdate(obj) != null)
                    {
                        result = true;
                    }
                  autoAssign(obj.getMaDviQly(),obj.getIdDuan());
            
            break;
        }
      
              // Each sub-action's outcome is this single boolean: true gives bResult and
              // THANH_CONG, false gives LOI_THAO_TAC_DB. The return values of the count updates
              // and of autoAssign are not part of it.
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
     }catch(Exception e)
     {
         // An exception is logged to the console only, not to the file, and returns a
         // LOI_THAO_TAC_DB failure. Writes made before the exception are not undone here.
         ConsoleLogger.addERROR2ConsoleFile("BusinessCongViec > create ", e);
         rsp.setErrorCode(ErrorConstant.layGiaTri(ErrorConstant.ErrorCode.LOI_THAO_TAC_DB));
         rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THAT_BAI));
     }
                return rsp;     
     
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
        RequestCongViec req = (RequestCongViec)request;
        ResponseCongViec rsp = new ResponseCongViec();
        
        // The unit code is required, yet the task below is loaded by its id alone.
        if (StringUtil.isNullOrEmpty(req.getBussiness())) 
        {            
            rsp.setMessage("Không có mã đơn vị quản lý");
            rsp.setErrorCode(ErrorConstant.layGiaTri(ErrorConstant.ErrorCode.THIEU_THAM_SO));
            rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THAT_BAI));
            return rsp;       
        }
        
        FileLogger.writeINFOLog2File("BussinessCongViec > processDetail > IdCongViec = " + req.getIdCongViec()+" | MaDoanhNghiep = "+req.getBussiness(),1);    
        // A missing task leaves congViec null in a response that still reports success.
        GvCongViec cviec = GvCongViecDAO.getInstance().getCongViec(req.getIdCongViec());        
        rsp.setCongViec(cviec);
       
        rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THANH_CONG));
        return rsp;        
      }catch (Exception ex) {
            ConsoleLogger.addERROR2ConsoleFile("BussinessCongViec > get > ", ex);
            FileLogger.writeERRORLog2File("BussinessCongViec > get > ", ex, 1); 
        }
        return null;     
    }

    @Override
    public Object find(Object request) {
           try{
              RequestCongViec req = (RequestCongViec)request;
              ResponseCongViec rsp = new ResponseCongViec();
        
            if (StringUtil.isNullOrEmpty(req.getBussiness())) 
            {            
                rsp.setMessage("Chưa có mã đơn vị quản lý");
                rsp.setErrorCode(CrmErrorConst.getGlobalError(CrmErrorConst.GlobalError.THIEU_THAM_SO));
                rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THAT_BAI));
                return rsp;       
            }
        
            FileLogger.writeINFOLog2File("BussinessCongViec > processDetail > NguoiXuLy = " + req.getNguoiXuLy()+" | MaDoanhNghiep = "+req.getBussiness(),1);    
            List<GvCongViec> list = null;
            
           // A null subAction is mapped to the empty string so the string switch does not throw.
           // It then matches no case, and the list stays null in a successful response.
           switch(req.getSubAction() == null ? "" : req.getSubAction())
           {
               case "GET_ALL": 
                   // GET_ALL passes the unit code with a null second argument. GET_ALL_OFBUS adds
                   // the project id. GET_CONDITION passes the request's task object together with
                   // page and rowsPerPage.
                   list = GvCongViecDAO.getInstance().getAll(req.getBussiness(),null);
                     break;
                case "GET_ALL_OFBUS": 
                    list = GvCongViecDAO.getInstance().getAllOfProject(req.getBussiness(),req.getIdDuan(),null);
                     break;
               case "GET_CONDITION":
                 list = GvCongViecDAO.getInstance().getAll(req.getBussiness(),req.getCongViec(), req.getPage(),req.getRowsPerPage()); 
                  
                   break;
               default:
                   break;
           }
            
            
            rsp.setLstCongViec(list);
            
            rsp.setResponseStatus(CommonConst.layGiaTri(CommonConst.TrangThaiRequest.THANH_CONG));

           return rsp;        
           }catch (Exception ex) {
            ConsoleLogger.addERROR2ConsoleFile("BussinessCongViec > find > ", ex);
            FileLogger.writeERRORLog2File("BussinessCongViec > find > ", ex, 1); 
        }
        return null;     
    }

    @Override
    public Object process(Object request) {
            try{
                
            RequestCongViec req = (RequestCongViec)request;
            ResponseCongViec rsp = new ResponseCongViec();

            // Only LIST, VIEW and SAVE are handled; any other action returns an empty response
            // with no status. SAVE always goes to create, which chooses its work by subAction.
            switch(req.getAction())
            {                
                case LIST:
                    rsp = (ResponseCongViec)find(request);
                    break; 
                case VIEW:
                    rsp = (ResponseCongViec)get(request);
                    break;                
                case SAVE:                 
                     rsp = (ResponseCongViec)create(request);                                       
                    break;                
                default:
                    break;
            }
            return rsp;

          }catch (Exception e) {
                ConsoleLogger.addERROR2ConsoleFile("BusinessCongViec > process > ", e);
                FileLogger.writeERRORLog2File("BusinessCongViec > process > ", e, 1); 
            }
          return null;   
    }
    public static void main(String[] args) {

    }
    
    
    /**
     * Doubles each single quote, so ab'c becomes ab''c, letting a name sit inside the quoted list
     * built in autoAssign. A null value stays null.
     */
    private static String quoteLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Does anything only when the unit's CHIA_DON setting equals 1, ignoring case. Any exception,
     * such as a non-numeric count setting, a failed HTTP call or a null user list, is caught and
     * logged to the console, so it never reaches create.
     */
    private boolean autoAssign(String maDonViQly,long idDuan)
    {
        try{
            // Chia đơn mặc định
            String cauHinhChiaDon = new BusinessHtCauHinhLoai()
                    .getValueByCode(
                            CommonConst.layGiaTri(CommonConst.MaCauHinhHeThong.CHIA_DON),
                            maDonViQly);
            if (!StringUtil.isNullOrEmpty(cauHinhChiaDon) && cauHinhChiaDon.equalsIgnoreCase("1")) 
            {
                // Default limit on tasks in progress per user, replaced by the CHIA_DON_SOLUONG
                // setting when that is set. A non-numeric value throws and stops the assignment.
                int max = 3;

                // Tải cau hinh so luong phu trach
                String cauHinhChiaDonSoLuong = new BusinessHtCauHinhLoai()
                        .getValueByCode(
                                CommonConst.layGiaTri(CommonConst.MaCauHinhHeThong.CHIA_DON_SOLUONG),
                                maDonViQly);

                if (!StringUtil.isNullOrEmpty(cauHinhChiaDonSoLuong))
                {
                    max = Integer.parseInt(cauHinhChiaDonSoLuong);
                }

                // Gọi ánh sang lấy nsd online. Nếu ok
                // thực hiện tiếp
                String response = HttpURLRequest
                        .sendGet(System.getProperty("lazi.admin.url", "http://api.service.example:8901") + "/admin/getUserOnline");
                 
                // The admin service address comes from the lazi.admin.url system property, with a
                // default. The JSON reply is read as a list of online users; an empty body makes
                // Gson return null, and the loop below then throws.
                TypeToken<List<UserOnlineDTO>> listobjectToken = new TypeToken<List<UserOnlineDTO>>() {}; 
                               
                  List<UserOnlineDTO> users = new Gson().fromJson(response, listobjectToken.getType()); 
                   
                  // Quoted user names of this unit, comma separated
                  String lstNsdOnline = ",";
                  String strUser ="";
                  // Builds a comma-wrapped list of quoted names of this unit's online users,
                  // skipping repeats through the contains check on the quoted form. For example,
                  // users a, b, a give ",'a','b',". A user whose business is null throws here.
                  for(UserOnlineDTO item : users)
                  { strUser ="'"+quoteLiteral(item.getUsername())+"',";                    
                    if (item.getBusiness().equals(maDonViQly) && !lstNsdOnline.contains(strUser)) {
                      lstNsdOnline +=strUser;
                     } 
                  }
                
                  // A length of 1 means only the leading comma is present, so no user of this unit
                  // is online and nothing is assigned.
                  if(lstNsdOnline.length() == 1)
                  {
                      return false;
                  }
                  // Strips the outer commas: ",'a','b'," becomes "'a','b'", the form passed to
                  // getAllInList.
                  lstNsdOnline = lstNsdOnline.substring(1, lstNsdOnline.length() -1);
                
               List<GvCongViec> listIssue = null;
                               
                // Lấy ds danh sach việc rưu tiên phân bố
                 String priorityIssueType = new BusinessHtCauHinhLoai()
                        .getValueByCode( CommonConst.layGiaTri(CommonConst.MaCauHinhHeThong.CHIA_VIEC_UUTIEN_VIEC),maDonViQly);
                 // The third argument of getUnassigned is the CHIA_VIEC_UUTIEN_VIEC setting when
                 // that is present, and "ngayNhap" otherwise.
                 if(!StringUtil.isNullOrEmpty(priorityIssueType))
                 {
                     // Lấy danh sach việc chưa xu ly theo ưu tiên
                      listIssue = GvCongViecDAO.getInstance().getUnassigned(maDonViQly,idDuan, priorityIssueType);
                   
                 }
                 else{ // Lấy ds việc theo thời gian tạo
                       listIssue = GvCongViecDAO.getInstance().getUnassigned(maDonViQly,idDuan, "ngayNhap");
                 }
                 
                 
                 // lay ds Giao việc của nsd nếu có
                  GvDuAnNsdDAO duanNsdDao= GvDuAnNsdDAO.getInstance();
                 // The candidates are the GvDuAnNsd rows that getAllInList returns for the online
                 // names. Their order in this list decides who gets which task.
                 List<GvDuAnNsd> lstGiaoViecNsd = duanNsdDao.getAllInList(maDonViQly,idDuan,lstNsdOnline);
                 
                 // Nếu có nsd online
                 int countUser = lstGiaoViecNsd.size();
                 int countIssue = listIssue.size();
                 // With no candidate rows, nothing is assigned.
                 if(countUser > 0 )
                 {                     
                     // Kiem tra xem việc có lớn hơn NSD ko
                     if(countUser >=countIssue)
                     {
                         // With at least as many users as tasks, task i goes to user i; 3 users
                         // and 2 tasks give users 0 and 1 one task each. A user already at max
                         // skips that task, which then stays unassigned rather than moving to the
                         // next user.
                         int i=0;
                         for(GvCongViec item: listIssue)
                         {
                           if( lstGiaoViecNsd.get(i).getDangXuLy() < max)
                           {
                             GvCongViecDAO.getInstance().capNhatNguoiXly(item.getId(),
                                             lstGiaoViecNsd.get(i).getMaNsd(),"AutoSystem");
                             // cap nhap dung xu ly
                             lstGiaoViecNsd.get(i).setDangXuLy(lstGiaoViecNsd.get(i).getDangXuLy()+1);
                             // Here the candidate row itself, with its raised count, is saved.
                             GvDuAnNsdDAO.getInstance().createOrUpdate(lstGiaoViecNsd.get(i));
                           }
                             i++;
                         }
                     }
                     else{
                          // With more tasks than users, tasks go round-robin by i % countUser: 2
                          // users and 5 tasks give users 0, 1, 0, 1, 0. The in-memory count rises
                          // with each task, so with max 3 and both users starting at 2, tasks 0
                          // and 1 are assigned and the rest are skipped.
                          int i=0, idx=0;
                          for(GvCongViec item: listIssue)
                          {   
                              idx =  i%countUser;
                              if( lstGiaoViecNsd.get(idx).getDangXuLy() < max)
                              {
                                    GvCongViecDAO.getInstance().capNhatNguoiXly(item.getId(),
                                                   lstGiaoViecNsd.get(idx).getMaNsd(),"AutoSystem");
                                  // cap nhap dung xu ly
                                   lstGiaoViecNsd.get(idx).setDangXuLy(lstGiaoViecNsd.get(idx).getDangXuLy()+1);
                                   
                                   // The stored row is reloaded, and its own count is raised and
                                   // saved, separately from the in-memory row used for the limit
                                   // check. A null reload throws and stops the remaining
                                   // assignments.
                                   GvDuAnNsd duanNsd = duanNsdDao.getDuAnNsd(maDonViQly, lstGiaoViecNsd.get(idx).getMaNsd(),idDuan);
                                   duanNsd.setDangXuLy(duanNsd.getDangXuLy()+1);
                                    GvDuAnNsdDAO.getInstance().createOrUpdate(duanNsd);
                              }
                                i++;
                          }
                     }
                     
                 }
                //end nsd online
            }
           
        }catch(Exception e)
        {
            ConsoleLogger.addERROR2ConsoleFile("BusinessCongViec > autoAssign ", e);   
        }
        return false;
    }
}
