package com.fenrilio.helper.token.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JwtConfig {

    /**
     * Issuer plus subject forms the TokenCache key, so configs sharing both reuse one generator.
     * expiresIn is milliseconds added to now.
     */
    boolean enabled() default false;

    /**
     * jwtToken的Key
     */
    String headerName() default "token";

    /**
     * jwtToken的Issuer
     *
     * iss: jwt签发者
     * sub: jwt所面向的用户
     * aud: 接收jwt的一方
     * exp: jwt的过期时间，这个过期时间必须要大于签发时间
     * nbf: 定义在什么时间之前，该jwt都是不可用的.
     * iat: jwt的签发时间
     * jti: jwt的唯一身份标识，主要用来作为一次性token,从而回避重放攻击。
     */
    String issuer() default "";

    /**
     * TokenGenerator passes this value to Algorithm.HMAC256 as the secret when it is built.
     */
    String subject() default "";

    /**
     * jwtToken的过期时间，默认 0
     */
    long expiresIn() default 0;
}
