/*
 * Holds the inputs of a request as a mutable bean on RequestBase: ids, a string, one GvCongViec or
 * a list of them, a sub-action and paging values, each with a plain getter and setter that does no
 * checking.
 */
package lazi.bus.giaoviec;

import java.util.List;

import lazi.bus.common.RequestBase;
import lazi.model.giaoviec.GvCongViec;

/**
 * Request payload for task operations, built on RequestBase.
 */
public class RequestCongViec extends RequestBase{
	/**
	 * Long fields stay 0 until set, so an unset id or page looks the same as an explicit 0.
	 */
	private long idCongViec;
	private String nguoiXuLy;
	private long idDuan;
	private GvCongViec congViec;
	private List<GvCongViec> lstCongViec;
	private String subAction;
	private long page;
	private long rowsPerPage;
	public long getIdCongViec() {
		return idCongViec;
	}
	public void setIdCongViec(long idCongViec) {
		this.idCongViec = idCongViec;
	}
	public String getSubAction() {
		return subAction;
	}
	public void setSubAction(String subAction) {
		this.subAction = subAction;
	}
	public GvCongViec getCongViec() {
		return congViec;
	}
	public void setCongViec(GvCongViec congViec) {
		this.congViec = congViec;
	}
	public List<GvCongViec> getLstCongViec() {
		return lstCongViec;
	}
	public void setLstCongViec(List<GvCongViec> lstCongViec) {
		// Keeps the caller's list itself, not a copy, so later edits to it show here.
		this.lstCongViec = lstCongViec;
	}
	public String getNguoiXuLy() {
		return nguoiXuLy;
	}
	public void setNguoiXuLy(String nguoiXuLy) {
		this.nguoiXuLy = nguoiXuLy;
	}
	public long getIdDuan() {
		return idDuan;
	}
	public void setIdDuan(long idDuan) {
		this.idDuan = idDuan;
	}
	public long getPage() {
		return page;
	}
	public void setPage(long page) {
		this.page = page;
	}
	public long getRowsPerPage() {
		return rowsPerPage;
	}
	public void setRowsPerPage(long rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}
	
}
