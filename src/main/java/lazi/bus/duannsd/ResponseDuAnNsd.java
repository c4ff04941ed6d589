/*
 * Response type for BusinessDuAnNsd; it adds no members to ResponseBase.
 */
package lazi.bus.duannsd;

import lazi.bus.common.ResponseBase;

public class ResponseDuAnNsd extends ResponseBase {
 }
