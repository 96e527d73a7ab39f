/*
 * Turns JSON strings returned by the server into typed value objects. Callers get the single
 * parser through getInstance, then call the getter that matches the response they received. Each
 * getter passes its string and one fixed target class to the same static JsonBinder and returns
 * whatever that binder produces. The binder is built once when the class loads and is shared by
 * every caller, including code that fetches it directly through getJsonBinder. The getters keep no
 * per-call state, so the only shared state is the cached instance and the binder.
 */
package com.org.fangzhoujk.date;

import com.org.fangzhoujk.vo.BaseVo;
import com.org.fangzhoujk.vo.BuyServiceBodyVO;
import com.org.fangzhoujk.vo.BuyserverCreateOrderVo;
import com.org.fangzhoujk.vo.BuyserverOrderBodyVo;
import com.org.fangzhoujk.vo.DocLoginBodyVo;
import com.org.fangzhoujk.vo.DocMedicalAdviceBodyVo;
import com.org.fangzhoujk.vo.DocRegisterBodyVo;
import com.org.fangzhoujk.vo.DoctorIncomeBodyVO;
import com.org.fangzhoujk.vo.DoctorInviteBodyVO;
import com.org.fangzhoujk.vo.DoctorListBodyVo;
import com.org.fangzhoujk.vo.DoctorServiceBodyVO;
import com.org.fangzhoujk.vo.ForgetPwordBodyVo;
import com.org.fangzhoujk.vo.HealthPlanDetailVo;
import com.org.fangzhoujk.vo.HistoryReportBodyVO;
import com.org.fangzhoujk.vo.ImageSaveBodyVo;
import com.org.fangzhoujk.vo.InforDetailBodyVo;
import com.org.fangzhoujk.vo.InvestmentListBodyVo;
import com.org.fangzhoujk.vo.MemberBuyRecordBodyVo;
import com.org.fangzhoujk.vo.MemberLevelBodyVO;
import com.org.fangzhoujk.vo.NewsListBodyVo;
import com.org.fangzhoujk.vo.PatientRegisterBodyVo;
import com.org.fangzhoujk.vo.QueryAppointTimeBodyVo;
import com.org.fangzhoujk.vo.QuestionSurveyVo;
import com.org.fangzhoujk.vo.ServerDetailslBodyVO;
import com.org.fangzhoujk.vo.ServerHistorysBodyVO;
import com.org.fangzhoujk.vo.ServiceContentInfo;
import com.org.fangzhoujk.vo.ShouyeBodyVo;
import com.org.fangzhoujk.vo.SuggestionFeedbackDataVo;
import com.org.fangzhoujk.vo.UserLoginBodyVo;
import com.org.fangzhoujk.vo.UserMyinfoMessageBodyVo;
import com.org.fangzhoujk.vo.WXOrderBodyVo;

public class JsonVoParser {
	/**
	 * Lazily created single instance; it stays null until the first getInstance call.
	 */
	private static JsonVoParser _jsonVoParser;
	/**
	 * Built once at class load and reused for every parse, so all getters share one binder
	 * configuration.
	 */
	private static JsonBinder jsonBinder = JsonBinder.buildNonNullBinder();

	/**
	 * Returns the cached instance, creating it on the first call; every later call returns that
	 * same object.
	 */
	public static JsonVoParser getInstance() {
		if (_jsonVoParser == null)
			_jsonVoParser = new JsonVoParser();
		return _jsonVoParser;
	}

	/**
	 * Exposes the shared binder so other code can parse types not covered here with the same
	 * configuration the getters use.
	 */
	public static JsonBinder getJsonBinder() {
		return jsonBinder;
	}
	
	/**
	 *接口返回数据转成VO对象
	 * @param jsonvo
	 * @return
	 */
	public BaseVo getBasevo(String jsonvo){
		// Parses into the common BaseVo type; getArticals makes the identical call, so both return
		// equal results for the same input.
		return jsonBinder.fromJson(jsonvo, BaseVo.class);
	}
	
	
	/**
	 * Every getter from here on follows one pattern: one string in, one fromJson call with a fixed
	 * target class, and the result returned unchanged with no checks of its own.
	 */
	public InvestmentListBodyVo getInvestmentListBodyVo(String json) {
		return jsonBinder.fromJson(json, InvestmentListBodyVo.class);
	}
	
	public UserLoginBodyVo getUserLoginBodyVo(String json) {
		return jsonBinder.fromJson(json, UserLoginBodyVo.class);
	}

	public DocRegisterBodyVo getDocRegisterBodyVo(String json) {
		return jsonBinder.fromJson(json, DocRegisterBodyVo.class);
	}
	
	public PatientRegisterBodyVo getPatientRegisterBodyVo(String json) {
		return jsonBinder.fromJson(json, PatientRegisterBodyVo.class);
	}

	public ImageSaveBodyVo getImageSaveBodyVo(String json) {
		return jsonBinder.fromJson(json, ImageSaveBodyVo.class);
	}
	public ForgetPwordBodyVo getForgetPworBodyVo(String json) {
		return jsonBinder.fromJson(json, ForgetPwordBodyVo.class);
	}
	public DocLoginBodyVo getDocLoginBodyVo(String json) {
		return jsonBinder.fromJson(json, DocLoginBodyVo.class);
	}

	public DoctorListBodyVo getDoctorListBodyVo(String json) {
		return jsonBinder.fromJson(json, DoctorListBodyVo.class);
	}
	public QuestionSurveyVo getQuestionSurveyVo(String json) {
		return jsonBinder.fromJson(json, QuestionSurveyVo.class);
	}
	public ShouyeBodyVo getShouyeBodyVo(String json) {
		return jsonBinder.fromJson(json, ShouyeBodyVo.class);
	}
	public SuggestionFeedbackDataVo getSuggestionFeedbackDataVo(String json) {
		return jsonBinder.fromJson(json, SuggestionFeedbackDataVo.class);
	}
	/**
	 * Same delegation; only the parameter name differs from the other getters.
	 */
	public HealthPlanDetailVo getHealthPlanDetailVo(String jsonString) {
		return jsonBinder.fromJson(jsonString, HealthPlanDetailVo.class);
	}
	public DoctorServiceBodyVO getDoctorServiceBodyVO(String json) {
		return jsonBinder.fromJson(json, DoctorServiceBodyVO.class);
	}
	public BuyServiceBodyVO getBuyServiceBodyVO(String json) {
		return jsonBinder.fromJson(json, BuyServiceBodyVO.class);
	}
	public HistoryReportBodyVO getHistoryReportBodyVO(String json) {
		return jsonBinder.fromJson(json, HistoryReportBodyVO.class);
	}
	public ServerHistorysBodyVO getServerHistoryVO(String json) {
		return jsonBinder.fromJson(json, ServerHistorysBodyVO.class);
	}
	public ServerDetailslBodyVO getServerDetailsLongBodyVO(String json) {
		return jsonBinder.fromJson(json, ServerDetailslBodyVO.class);
	}
	public NewsListBodyVo getNewsAndArticle(String json){
		return jsonBinder.fromJson(json, NewsListBodyVo.class);
	}
	
	public MemberBuyRecordBodyVo getMemberBuyRecordBodyVo(String json){
		return jsonBinder.fromJson(json, MemberBuyRecordBodyVo.class);
	}
	
	public MemberLevelBodyVO getMemberLevelBodyVO(String json){
		return jsonBinder.fromJson(json, MemberLevelBodyVO.class);
	}
	
	
	public DoctorIncomeBodyVO getDocIncomeBodyVO(String json){
		return jsonBinder.fromJson(json, DoctorIncomeBodyVO.class);
	}
	
	public DoctorInviteBodyVO getDocInviteBodyVO(String json){
		return jsonBinder.fromJson(json, DoctorInviteBodyVO.class);
	}
	
	public ServiceContentInfo getServiceContentInfo(String json){
		return jsonBinder.fromJson(json, ServiceContentInfo.class);
	}
	
	public DocMedicalAdviceBodyVo getMedicalAdvicedBodyVo(String json){
		return jsonBinder.fromJson(json, DocMedicalAdviceBodyVo.class);
	}
	
	
	public UserMyinfoMessageBodyVo getUserMyinfoMessageBodyVo(String json){
		return jsonBinder.fromJson(json, UserMyinfoMessageBodyVo.class);
	}
	
	/**
	 * Returns InforDetailBodyVo; choose getters by their return type, since several method names
	 * do not match the class they produce.
	 */
	public InforDetailBodyVo getThunbUpVo(String json){
		return jsonBinder.fromJson(json, InforDetailBodyVo.class);
	}
	
	public QueryAppointTimeBodyVo getQueryTimeVo(String json){
		return jsonBinder.fromJson(json, QueryAppointTimeBodyVo.class);
	}
	
	/**
	 * Targets the generic BaseVo, the same class as getBasevo, so the result has only the shape
	 * BaseVo declares.
	 */
	public BaseVo getArticals(String json){
		return jsonBinder.fromJson(json, BaseVo.class);
	}
	
	/**
	 * 解析回传的订单信息bean
	 *@param json
	 *@return
	 */
	public BuyserverOrderBodyVo getBuyserverbodyvo(String json) {
		return jsonBinder.fromJson(json, BuyserverOrderBodyVo.class);
	}
	/**
	 * 解析回传的订单
	 *
	 *@param json
	 *@return
	 */
	public BuyserverCreateOrderVo getBuyservercreateno(String json){
		// Targets BuyserverCreateOrderVo, a different class from the BuyserverOrderBodyVo produced
		// by the getter just above, so the two results are not interchangeable.
		return jsonBinder.fromJson(json, BuyserverCreateOrderVo.class);
	}
	
	/**
	 * 解析微信下单回传
	 * @param json
	 * @return
	 */
	public WXOrderBodyVo getWXOrder(String json){
		// Same single-call delegation as every other getter; the result type is WXOrderBodyVo.
		return jsonBinder.fromJson(json, WXOrderBodyVo.class);
	}

}
