/*
 * Builds an OkHttp GET request whose URL is url() plus a query string made from this object's
 * public fields, shaped by the class's configuration annotations. With QueryFormat enabled, an
 * optional JWT pair comes first; then either every included field is written as a plain pair, or,
 * when SECRET_REQUEST is set, fields rejected by skipSecret are gathered into JSON, encrypted and
 * sent under one key. With QueryFormat disabled, customParameter() supplies the whole suffix.
 */
package com.fenrilio.helper.request;

import com.fenrilio.helper.token.config.AutoConfig;
import com.fenrilio.helper.token.config.CacheControl;
import com.fenrilio.helper.token.config.EncodingConfig;
import com.fenrilio.helper.token.config.FlagConfig;
import com.fenrilio.helper.token.config.JwtConfig;
import com.fenrilio.helper.token.config.QueryFormat;
import com.fenrilio.helper.token.config.SecretConfig;
import com.fenrilio.helper.token.config.ToggleConfig;
import com.fenrilio.helper.token.impl.TokenCache;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

@CacheControl
@EncodingConfig
@FlagConfig
@ToggleConfig
@AutoConfig
@SecretConfig
@QueryFormat
@JwtConfig
public class ParamRequest<T> extends BaseRequest<T> {

	/**
	 * Default suffix used only when QueryFormat is disabled; subclasses override it to supply
	 * their own query text.
	 */
	protected String customParameter(){
		return "";
	}

	public ParamRequest(RequestListener<T> listener){
		super(listener);
	}
	
	@Override
	Request buildRequest(){
		Request r = null;

		String param = "";
		String paramEncrpt = "";

		Class<?> clazz = this.getClass();

		AutoConfig auto = clazz.getAnnotation(AutoConfig.class);
		JwtConfig jwt = clazz.getAnnotation(JwtConfig.class);
		SecretConfig secret = clazz.getAnnotation(SecretConfig.class);
		EncodingConfig encoding = clazz.getAnnotation(EncodingConfig.class);
		QueryFormat format = clazz.getAnnotation(QueryFormat.class);
		// The annotations are read from the runtime class, so a subclass's own annotation values
		// drive the query format.
		Logger.getInstance().log(this.getClass().toString()+"->get: %s", this.getClass());
		List<Field> fields = publicFields(clazz);
		if(format.enabled()){
			if(jwt.enabled()){
				paramEncrpt = new StringBuilder(paramEncrpt)
								.append(jwt.headerName()).append(format.valueSeparator())
								.append(TokenCache.getInstance().getToken(jwt))
								.append(format.pairSeparator())
								.toString();
			}

			if(SECRET_REQUEST != null){
				JSONObject plainText = new JSONObject();
				for (Field field : fields) {
					try {
						String name = field.getName();
						Object value = field.get(this);
						if(this.isIncluded(value, auto)){
							// Names passing skipSecret stay readable in the URL; all other
							// included fields go into the encrypted JSON.
							if(skipSecret(name)){
								StringBuilder $param = new StringBuilder(param)
										.append(name).append(format.valueSeparator());
								if(value instanceof String){
									if(encoding.enabled())
										value = urlEncode((String)value, encoding.charset());
								}else{
									value = String.valueOf(value);
								}
								param = $param.append(value)
											.append(format.pairSeparator())
											.toString();
							}else{
								plainText.put(field.getName(), value);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try{
					String encrpt = SECRET_REQUEST.encrypt(Logger.getInstance().log(this.getClass().toString()+"->get: %s", plainText.toString()));
					// Drops the final character (the trailing pair separator) and moves a
					// separator to the front, e.g. with '=' and '&', "a=1&" becomes "&a=1", giving
					// "key=<encrypted>&a=1".
					String t = param.length() == 0 ? "" : 
						new StringBuilder(String.valueOf(format.pairSeparator()))
										.append(param.substring(0, param.length() - 1)).toString();
					// This assignment appends to paramEncrpt, so anything built into it above is
					// kept.
					paramEncrpt = new StringBuilder(paramEncrpt).append(String.valueOf(secret.secret()))
						.append(format.valueSeparator())
						.append(URLEncoder.encode(encrpt, "UTF-8"))
						.append(t).toString();
				}catch(Exception e){
					Logger.getInstance().log(this.getClass().toString()+"->get: %s", TOAST = "明文加密失败");
				}
				
			}else{
				for (Field field : fields) {
					try {
						Object value = field.get(this);
						if(this.isIncluded(value, auto)){
							StringBuilder $param = new StringBuilder(paramEncrpt).append(field.getName())
														.append(format.valueSeparator());
							if(value instanceof String){
								if(encoding.enabled())
									value = urlEncode((String)value, encoding.charset());
							}else{
								value = String.valueOf(value);
							}
							paramEncrpt = $param.append(value)
												.append(format.pairSeparator())
												.toString();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Trims the trailing pair separator left by the last field; no included fields
				// leaves an empty string.
				paramEncrpt = (paramEncrpt.length() == 0) ? "" : paramEncrpt.substring(0, paramEncrpt.length() - 1);
			}
		}
		
		try {
			r = cacheControl(new Request.Builder())
					.url(Logger.getInstance().log(this.getClass().toString()+"->get: %s"
							, new StringBuilder(String.valueOf(url()))
									.append(format.enabled()? (new StringBuilder(String.valueOf(format.queryStart())).append(paramEncrpt).toString()) : (customParameter())).toString()))
					.build();
		} catch (Exception e) {
			Logger.getInstance().log(this.getClass().toString()+"->get: %s", TOAST = "请求模块生成失败");
		}
		
		return r;
	}
	
	// A null value counts as an empty string when auto is enabled
	private boolean isIncluded(Object data, AutoConfig auto){
		boolean isIncluded = false;
		if(data == null && auto.enabled()){
			data = "";
		}
		if(data != null){
			isIncluded = true;
		}
		return isIncluded;
	}
	
	/**
	 * Returns an empty string if the charset is not supported, so the field is written with no
	 * value.
	 */
	private String urlEncode(String data, String charset){
		String result = "";
		try {
			result = URLEncoder.encode(data, charset);
		} catch (Exception e) {
		}
		return result;
	}
	
}
