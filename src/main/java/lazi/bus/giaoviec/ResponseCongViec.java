/*
 * Carries the result of a request as a mutable bean on ResponseBase, holding one GvCongViec and a
 * list of them, both null until set.
 */
package lazi.bus.giaoviec;

import java.util.List;

import lazi.bus.common.ResponseBase;
import lazi.model.giaoviec.GvCongViec;

public class ResponseCongViec extends ResponseBase {
	private GvCongViec congViec;
	private List<GvCongViec> lstCongViec;
	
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
		this.lstCongViec = lstCongViec;
	}
}
