package lazi.bus.giaoviec;

import java.util.List;

import lazi.bus.common.ResponseBase;
import lazi.model.giaoviec.GvCongViec;

/**
 * Response payload for task operations, built on ResponseBase.
 */
public class ResponseCongViec extends ResponseBase {
	private GvCongViec congViec;
	private List<GvCongViec> lstCongViec;
	
	public GvCongViec getCongViec() {
		return congViec;
	}
	public void setCongViec(GvCongViec congViecDTO) {
		this.congViec = congViecDTO;
	}
	/**
	 * The accessor pair is suffixed DTO while the field is lstCongViec; callers must use the DTO
	 * names.
	 */
	public List<GvCongViec> getLstCongViecDTO() {
		return lstCongViec;
	}
	public void setLstCongViecDTO(List<GvCongViec> lstCongViecDTO) {
		this.lstCongViec = lstCongViecDTO;
	}
}
