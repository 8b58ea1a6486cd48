/*
 * Holds per-user session data passed to and from a server: login credentials, the connection
 * target (host, port, SID, service name), locale and time zone, role flags, warnings, properties
 * and a custom serializable payload. Most members are plain accessors. The warning list and the
 * property set are created lazily on first write, so code that reads them must allow for their
 * absence. Locale fields default to US English, and the locale code is rebuilt from language and
 * country each time it is read.
 */
package oracle.security.datval.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

public class ServerInteraction implements Serializable {

	private String loginId_;
	private String password_;
	private String host_;
	private String port_;
	private String sid_;
	private String serviceName_;
	private Long userId_;
	private String country_ = Locale.US.getCountry();
	private String language_ = Locale.US.getLanguage();
	/**
	 * Built from the US defaults, giving "en_US"; getLocaleCode recomputes it from the current
	 * language and country.
	 */
	private String localeCode_ = (new StringBuilder(String.valueOf(language_))).append("_").append(country_).toString();
	private String variant_;
	private String userTimeZone_;
	private String externalId_;
	private String deviceId_;
	/**
	 * Null until the first getWarningList or addWarning call, and set back to null by
	 * removeWarnings.
	 */
	private ArrayList warningList_;
	private Serializable customObject_;
	/**
	 * Null until setUserProperty or setUserProperties assigns it, so getUserProperties can return
	 * null.
	 */
	private Properties userProperties_;
	private boolean hasAdmin_;
	private boolean hasReport_;

	/**
	 * Creates an empty list on demand, so callers receive a non-null list they can add to
	 * directly.
	 */
	public ArrayList getWarningList() {
		if (warningList_ == null)
			warningList_ = new ArrayList();
		return warningList_;
	}

	public void addWarning(Object warning) {
		if (warningList_ == null)
			warningList_ = new ArrayList();
		warningList_.add(warning);
	}

	/**
	 * Drops the list rather than clearing it, so a list obtained earlier from getWarningList keeps
	 * its contents but is no longer attached.
	 */
	public void removeWarnings() {
		if (warningList_ == null) {
			return;
		} else {
			warningList_ = null;
			return;
		}
	}

	public String getLoginId() {
		return loginId_;
	}

	public void setLoginId(String loginId) {
		loginId_ = loginId;
	}

	
	public String getHost() {
		return host_;
	}

	public void setHost(String host) {
		host_ = host;
	}

	public String getPort() {
		return port_;
	}

	public void setPort(String port) {
		port_ = port;
	}

	public String getSid() {
		return sid_;
	}

	public void setSid(String sid) {
		sid_ = sid;
	}

	public String getServiceName() {
		return serviceName_;
	}

	public void setServiceName(String serviceName) {
		serviceName_ = serviceName;
	}

	public String getPassword() {
		return password_;
	}

	public void setPassword(String password) {
		password_ = password;
	}

	/**
	 * Returns null both when no property set exists and when the key is absent.
	 */
	public Object getUserProperty(Object key) {
		if (userProperties_ == null)
			return null;
		else
			return userProperties_.get(key);
	}

	public void setUserProperty(Object key, Object value) {
		if (userProperties_ == null)
			userProperties_ = new Properties();
		userProperties_.put(key, value);
	}

	/**
	 * Replaces the whole set. Passing null discards every stored property, and the next
	 * setUserProperty starts a fresh set.
	 */
	public void setUserProperties(Properties properties) {
		userProperties_ = properties;
	}

	public Properties getUserProperties() {
		return userProperties_;
	}

	public Long getUserId() {
		return userId_;
	}

	public void setUserId(Long id) {
		userId_ = id;
	}

	public String getCountry() {
		return country_;
	}

	public void setCountry(String c) {
		country_ = c;
	}

	public String getLanguage() {
		return language_;
	}

	public void setLanguage(String l) {
		language_ = l;
	}

	public String getVariant() {
		return variant_;
	}

	public void setVariant(String v) {
		variant_ = v;
	}

	public String getUserTimeZone() {
		return userTimeZone_;
	}

	public void setUserTimeZone(String u) {
		userTimeZone_ = u;
	}

	/**
	 * Rebuilds the code on every call so it follows later setLanguage and setCountry calls. For
	 * example, language "fr" and country "CA" give "fr_CA", and a null language gives "null_CA".
	 * The variant is not included.
	 */
	public String getLocaleCode() {
		localeCode_ = (new StringBuilder(String.valueOf(language_))).append("_").append(country_).toString();
		return localeCode_;
	}

	public String getDeviceId() {
		return deviceId_;
	}

	public void setDeviceId(String deviceId) {
		deviceId_ = deviceId;
	}

	public Serializable getCustomObject() {
		return customObject_;
	}

	public void setCustomObject(Serializable object) {
		customObject_ = object;
	}

	/**
	 * Renders only the login id, for example
	 * "<ServerInteraction><LoginId>user1</LoginId></ServerInteraction>". No other field, including
	 * the password, appears.
	 */
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("<ServerInteraction>");
		s.append("<LoginId>");
		s.append(getLoginId());
		s.append("</LoginId>");
		s.append("</ServerInteraction>");
		return s.toString();
	}

	public void setSecurityAdministrator(boolean b) {
		hasAdmin_ = b;
	}

	public boolean isSecurityAdministrator() {
		return hasAdmin_;
	}

	public void setSecurityAnalyst(boolean b) {
		hasReport_ = b;
	}

	public boolean isSecurityAnalyst() {
		return hasReport_;
	}


}
