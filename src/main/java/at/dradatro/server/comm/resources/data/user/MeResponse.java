/*
 * Bundles several pieces of data for one user into a single response: training plans,
 * competitions, user info, notifications, a promo-code redemption result and routes. It is a plain
 * bean with no logic of its own, so the code that builds it decides which parts are filled.
 */
package at.dradatro.server.comm.resources.data.user;

import at.dradatro.server.comm.resources.data.competition.CompetitionDataBasic;
import at.dradatro.server.comm.resources.data.notifications.Notification;
import at.dradatro.server.comm.resources.data.products.trainingplans.TrainingPlanDataBasic;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import java.util.List;

public class MeResponse {
	/**
	 * There is no constructor, so every field starts as null, and a part the builder never sets
	 * reaches the client as null rather than as an empty list.
	 */
	private List<TrainingPlanDataBasic> trainingPlans;
	private List<CompetitionDataBasic> competitions;
	private UserInfoResponse userInfo;
	private List<Notification> notifications;
	private RedeemPromoCodeResponse promotion;
	/**
	 * Routes are kept as a single String, not a list, so their structure is not parsed or checked
	 * by this class.
	 */
	private String routes;
	
	public List<TrainingPlanDataBasic> getTrainingPlans() {
		return trainingPlans;
	}
	public void setTrainingPlans(List<TrainingPlanDataBasic> trainingPlans) {
		this.trainingPlans = trainingPlans;
	}
	public List<CompetitionDataBasic> getCompetitions() {
		return competitions;
	}
	public void setCompetitions(List<CompetitionDataBasic> competitions) {
		this.competitions = competitions;
	}
	public UserInfoResponse getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfoResponse userInfo) {
		this.userInfo = userInfo;
	}
	public void setNotifications(List<Notification> notifications) {
		this.notifications = notifications;
	}
	public List<Notification> getNotifications() {
		return notifications;
	}
	/**
	 * Reuses RedeemPromoCodeResponse as its type, so the promotion part has the same shape as a
	 * standalone redemption result.
	 */
	public void setPromotion(RedeemPromoCodeResponse promotion) {
		this.promotion = promotion;
	}
	public RedeemPromoCodeResponse getPromotion() {
		return promotion;
	}
	public void setRoutes(String routes) {
		this.routes = routes;
	}
	public String getRoutes() {
		return routes;
	}
}
