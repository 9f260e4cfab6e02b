package com.zalsabex.channel.register.bean;

/**
 * channel.register
 * com.zalsabex.channel.register.bean
 * <p/>
 * 功能描述: 渠道地址信息（字段名与 JSON 键相同）
 */
public class GetHostItemBean {
	private String socket_ip; //socket地址
	private String socket_port; //socket端口
	private String base_url; //接口地址
	private String artile_url; //文章地址
	private String root_domain; //根域名
	private String method_version; //接口版本

	public String getSocket_ip() {
		return socket_ip;
	}

	public void setSocket_ip(String socket_ip) {
		this.socket_ip = socket_ip;
	}

	public String getSocket_port() {
		return socket_port;
	}

	public void setSocket_port(String socket_port) {
		this.socket_port = socket_port;
	}

	public String getBase_url() {
		return base_url;
	}

	public void setBase_url(String base_url) {
		this.base_url = base_url;
	}

	public String getArtile_url() {
		return artile_url;
	}

	public void setArtile_url(String artile_url) {
		this.artile_url = artile_url;
	}

	public String getRoot_domain() {
		return root_domain;
	}

	public void setRoot_domain(String root_domain) {
		this.root_domain = root_domain;
	}

	public String getMethod_version() {
		return method_version;
	}

	public void setMethod_version(String method_version) {
		this.method_version = method_version;
	}
}
