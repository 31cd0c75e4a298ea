/*
 * Holds the latest-release description that UpdateResponseCallback parses from JSON with fastjson,
 * and that UpdateHandler and ApkDownloadListener read. fastjson fills it through the setters, so
 * each setter's name decides which JSON key reaches a field; several setters use snake_case names
 * while the fields are camelCase.
 */
package com.fenvitro.im.set;

public class AppVersion {
	private Binary binary;
	private String build;
	private String changelog;
	private String directInstallUrl;
	private String installUrl;
	private String installUrlSecondary;
	private String name;
	private String updateUrl;
	private int updatedAt;
	private String version;
	private String versionShort;
	public Binary getBinary() {
		return binary;
	}
	public String getBuild() {
		return build;
	}
	public String getChangelog() {
		return changelog;
	}
	public String getDirect_install_url() {
		return directInstallUrl;
	}
	public String getInstallUrl() {
		return installUrl;
	}
	/**
	 * Reads installUrlSecondary, not installUrl; ApkDownloadListener downloads from this URL.
	 */
	public String getInstall_url() {
		return installUrlSecondary;
	}
	public String getName() {
		return name;
	}
	public String getUpdate_url() {
		return updateUrl;
	}
	public int getUpdated_at() {
		return updatedAt;
	}
	public String getVersion() {
		return version;
	}
	/**
	 * UpdateHandler compares this string with the installed version name to decide whether to
	 * offer the update.
	 */
	public String getVersionShort() {
		return versionShort;
	}
	public void setBinary(Binary binary) {
		this.binary = binary;
	}
	public void setBuild(String build) {
		this.build = build;
	}
	public void setChangelog(String changelog) {
		this.changelog = changelog;
	}
	public void setDirect_install_url(String directInstallUrl) {
		this.directInstallUrl = directInstallUrl;
	}
	public void setInstallUrl(String installUrl) {
		this.installUrl = installUrl;
	}
	public void setInstall_url(String installUrlSecondary) {
		this.installUrlSecondary = installUrlSecondary;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUpdate_url(String updateUrl) {
		this.updateUrl = updateUrl;
	}
	public void setUpdated_at(int updatedAt) {
		this.updatedAt = updatedAt;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setVersionShort(String versionShort) {
		this.versionShort = versionShort;
	}
	
	/**
	 * Nested object for the binary; only its size is kept, through getFsize and setFsize.
	 */
	public static class Binary {
		private int fileSize;

		public int getFsize() {
			return fileSize;
		}

		public void setFsize(int fileSize) {
			this.fileSize = fileSize;
		}
		
	}
	
}
