/*
 * Holds one Boolean switch per app feature or feature pack, such as voice feedback, music, no ads,
 * offline maps or routes. Each switch has a getter and setter. union merges another settings
 * object into this one by turning on any switch, among those it lists, that the other has set to
 * true, so several grants can be combined by calling union once per source on a single target.
 * toString prints a one-line summary of the switches.
 */
package at.dradatro.server.comm.resources.data.promotion;

public class AppFeatureSettings {
	/**
	 * Each switch is a boxed Boolean with three states: null when never set, false and true. Code
	 * that unboxes one, as in an if test, throws NullPointerException on null.
	 */
	private Boolean voiceFeedback;
	private Boolean competitions;
	private Boolean music;
	private Boolean noAds;
	private Boolean geoTagging;
	private Boolean heartRate;
	private Boolean livetracking;
	private Boolean coaching;

	private Boolean pro;

	private Boolean splittable;

	private Boolean offlinemaps;

	private Boolean cadencespeedsensor;

	private Boolean additionalsessionparameters;

	private Boolean workouts;

	private Boolean advancedfeatures;

	private Boolean autopause;

	private Boolean earthview;

	private Boolean packVoicefeedback;

	private Boolean packMultimedia;

	private Boolean packStatisticsSensors;

	private Boolean packOfflinemaps;

	private Boolean unlimitedsessions;

	private Boolean coloredtraces;

	private Boolean routes;

	public Boolean getVoiceFeedback() {
		return voiceFeedback;
	}

	/**
	 * The value passed as audioCoach is the one stored in voiceFeedback.
	 */
	public void setVoiceFeedback(Boolean audioCoach) {
		this.voiceFeedback = audioCoach;
	}

	public Boolean getCompetitions() {
		return competitions;
	}

	public void setCompetitions(Boolean competitions) {
		this.competitions = competitions;
	}

	public void setMusic(Boolean music) {
		this.music = music;
	}

	public Boolean getMusic() {
		return music;
	}

	public Boolean getNoAds() {
		return noAds;
	}

	public void setNoAds(Boolean noAds) {
		this.noAds = noAds;
	}

	public Boolean getGeoTagging() {
		return geoTagging;
	}

	public void setGeoTagging(Boolean geoTagging) {
		this.geoTagging = geoTagging;
	}

	public Boolean getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(Boolean heartRate) {
		this.heartRate = heartRate;
	}

	public Boolean getLivetracking() {
		return livetracking;
	}

	public void setLivetracking(Boolean livetracking) {
		this.livetracking = livetracking;
	}

	public Boolean getCoaching() {
		return coaching;
	}

	public void setCoaching(Boolean coaching) {
		this.coaching = coaching;
	}

	public void setPro(Boolean pro)
	{
		this.pro = pro;
	}

	public Boolean getPro()
	{
		return this.pro;
	}

	public Boolean getSplittable()
	{
		return splittable;
	}

	public void setSplittable(Boolean splittable)
	{
		this.splittable = splittable;
	}

	public Boolean getOfflinemaps()
	{
		return offlinemaps;
	}

	public void setOfflinemaps(Boolean offlinemaps)
	{
		this.offlinemaps = offlinemaps;
	}

	public Boolean getCadencespeedsensor()
	{
		return cadencespeedsensor;
	}

	public void setCadencespeedsensor(Boolean cadencespeedsensor)
	{
		this.cadencespeedsensor = cadencespeedsensor;
	}

	public Boolean getAdditionalsessionparameters()
	{
		return additionalsessionparameters;
	}

	public void setAdditionalsessionparameters(Boolean additionalsessionparameters)
	{
		this.additionalsessionparameters = additionalsessionparameters;
	}

	public Boolean getWorkouts() {
		return workouts;
	}

	public void setWorkouts(Boolean workouts) {
		this.workouts = workouts;
	}

	public Boolean getPackVoicefeedback() {
		return packVoicefeedback;
	}

	public void setPackVoicefeedback(Boolean packVoicefeedback) {
		this.packVoicefeedback = packVoicefeedback;
	}

	public Boolean getPackMultimedia() {
		return packMultimedia;
	}

	public void setPackMultimedia(Boolean packMultimedia) {
		this.packMultimedia = packMultimedia;
	}

	public Boolean getPackStatisticsSensors() {
		return packStatisticsSensors;
	}

	public void setPackStatisticsSensors(Boolean packStatisticsSensors) {
		this.packStatisticsSensors = packStatisticsSensors;
	}

	public Boolean getPackOfflinemaps() {
		return packOfflinemaps;
	}

	public void setPackOfflinemaps(Boolean packOfflinemaps) {
		this.packOfflinemaps = packOfflinemaps;
	}

	public void setAutopause(Boolean autopause) {
		this.autopause = autopause;
	}

	public Boolean getAutopause() {
		return autopause;
	}

	public void setEarthview(Boolean earthview) {
		this.earthview = earthview;
	}

	public Boolean getEarthview() {
		return earthview;
	}

	public void setAdvancedfeatures(Boolean advancedfeatures) {
		this.advancedfeatures = advancedfeatures;
	}

	public Boolean getAdvancedfeatures() {
		return advancedfeatures;
	}

	/**
	 * The accessors spell the property unlimitedSessions with a capital S, while the field itself
	 * is unlimitedsessions; both refer to the same value.
	 */
	public void setUnlimitedSessions(Boolean unlimitedSessions) {
		this.unlimitedsessions = unlimitedSessions;
	}

	public Boolean getUnlimitedSessions() {
		return unlimitedsessions;
	}

	public Boolean getColoredtraces() {
		return coloredtraces;
	}

	public void setColoredtraces(Boolean coloredtraces) {
		this.coloredtraces = coloredtraces;
	}

	/**
	 * Merges by logical OR, one switch at a time: a switch here becomes true when the same switch
	 * in otherFeatures is true and is otherwise left untouched, so union never turns a switch off
	 * or back to null. Example: with music null here and true there, music becomes true; with
	 * noAds true here and false there, noAds stays true; with geoTagging false here and null
	 * there, it stays false. Passing null for otherFeatures throws NullPointerException at the
	 * first check.
	 */
	public void union(AppFeatureSettings otherFeatures) {
		// The null test comes first because unboxing a null Boolean in the second operand would
		// throw; the && short-circuits before that happens.
		if (otherFeatures.voiceFeedback != null && otherFeatures.voiceFeedback) {
			this.voiceFeedback = true;
		}
		if (otherFeatures.competitions != null && otherFeatures.competitions) {
			this.competitions = true;
		}
		if (otherFeatures.music != null && otherFeatures.music) {
			this.music = true;
		}
		if (otherFeatures.noAds != null && otherFeatures.noAds) {
			this.noAds = true;
		}
		if (otherFeatures.geoTagging != null && otherFeatures.geoTagging) {
			this.geoTagging = true;
		}
		if (otherFeatures.heartRate != null && otherFeatures.heartRate) {
			this.heartRate = true;
		}
		if (otherFeatures.livetracking != null && otherFeatures.livetracking) {
			this.livetracking = true;
		}
		if (otherFeatures.coaching != null && otherFeatures.coaching) {
			this.coaching = true;
		}
		// Each check is independent, so their order does not matter, but the outcome is not
		// symmetric for unset switches: with pro null here and false there it stays null, while
		// merging the other way round leaves false.
		if (otherFeatures.pro != null && otherFeatures.pro)
		{
			this.pro = true;
		}
		if (otherFeatures.splittable != null && otherFeatures.splittable)
		{
			this.splittable = true;
		}
		if (otherFeatures.offlinemaps != null && otherFeatures.offlinemaps)
		{
			this.offlinemaps = true;
		}
		if (otherFeatures.cadencespeedsensor != null && otherFeatures.cadencespeedsensor)
		{
			this.cadencespeedsensor = true;
		}
		if (otherFeatures.additionalsessionparameters != null && otherFeatures.additionalsessionparameters)
		{
			this.additionalsessionparameters = true;
		}
		if (otherFeatures.workouts != null && otherFeatures.workouts) {
			this.workouts = true;
		}
		// The pack switches are merged the same way as the single features; nothing here turns on
		// the features a pack might cover, or the reverse.
		if (otherFeatures.packVoicefeedback != null && otherFeatures.packVoicefeedback) {
			this.packVoicefeedback = true;
		}
		if (otherFeatures.packMultimedia != null && otherFeatures.packMultimedia) {
			this.packMultimedia = true;
		}
		if (otherFeatures.packStatisticsSensors != null && otherFeatures.packStatisticsSensors) {
			this.packStatisticsSensors = true;
		}
		if (otherFeatures.packOfflinemaps != null && otherFeatures.packOfflinemaps) {
			this.packOfflinemaps = true;
		}
		if (otherFeatures.autopause != null && otherFeatures.autopause) {
			this.autopause = true;
		}
		if (otherFeatures.earthview != null && otherFeatures.earthview) {
			this.earthview = true;
		}
		if (otherFeatures.advancedfeatures != null && otherFeatures.advancedfeatures) {
			this.advancedfeatures = true;
		}
		if (otherFeatures.unlimitedsessions != null && otherFeatures.unlimitedsessions) {
			this.unlimitedsessions = true;
		}
		if (otherFeatures.coloredtraces != null && otherFeatures.coloredtraces) {
			this.coloredtraces = true;
		}
	}

	/**
	 * Builds the text by string concatenation, so a null switch appears as the word null and a set
	 * one as true or false.
	 */
	@Override
	public String toString() {
		return "AppFeatureSettings [voiceFeedback=" + voiceFeedback + ", competitions=" + competitions + ", music="
				+ music + ", noAds=" + noAds + ", geoTagging=" + geoTagging + ", heartRate=" + heartRate
				+ ", livetracking=" + livetracking + ", coaching=" + coaching + ", pro=" + pro
				+ ", splittable=" + splittable + ", offlinemaps=" + offlinemaps + ", cadencespeedsensor=" + cadencespeedsensor
				+ ", additionalsessionparameters=" + additionalsessionparameters + ", workouts=" + workouts
				+ ", advancedfeatures=" + advancedfeatures + ", autopause=" + autopause + ", earthview=" + earthview
				+ ", packVoicefeedback=" + packVoicefeedback + ", packMultimedia=" + packMultimedia
				+ ", packStatisticsSensors=" + packStatisticsSensors + ", packOfflinemaps=" + packOfflinemaps
				+ ", coloredtraces=" + coloredtraces	+ "]";
	}

	/**
	 * Like the other switches, routes reads null until setRoutes stores a value.
	 */
	public Boolean getRoutes() {
		return this.routes;
	}

	public void setRoutes(Boolean routes) {
		this.routes = routes;
	}
}
