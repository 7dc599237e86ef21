/*
 * Turns a JwtConfig into signed tokens. The constructor fixes the issuer on one builder and
 * derives the signing algorithm from config.subject(). Each getToken call either returns the
 * cached string or stamps new issued-at and expiry times on that same builder, signs, and stores
 * the result. The builder, algorithm and cached token are instance state that every call shares.
 */
package com.fenrilio.helper.token.impl;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.fenrilio.helper.token.config.JwtConfig;

import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * Signs a token once and reuses it until the current time passes the expiry date (getExpiresAt)
 * of the decoded cached token.
 */
public class TokenGenerator{

    private JwtConfig config;

    private JWTCreator.Builder builder;

    private Algorithm verifier;

    private String cachedToken;

    public TokenGenerator(JwtConfig config){
        this.config = config;
        this.builder = JWT.create().withIssuer(config.issuer());
        try{
            // If HMAC256 throws, the exception is only printed and the field stays null.
            this.verifier = Algorithm.HMAC256(config.subject());
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    public String getToken(){
        long startTime = System.currentTimeMillis();
        Date startDate = new Date(startTime); // 生成时间
        String token = null;
        // A new token is signed when none is cached, when the cached one is empty, or when now is
        // strictly after the cached token's expiry. Decoding reads the claims without checking the
        // signature.
        if(cachedToken == null || cachedToken.equals("") || startDate
                .after(JWT.decode(cachedToken).getExpiresAt())){

            // expiresIn is added to a millisecond timestamp, so 60000 means the token lasts about
            // one minute.
            Date endDate = new Date(startTime + config.expiresIn());// 过期时间
            // The builder is reused, so each call overwrites the issued-at and expiry claims set
            // by the previous call.
            token = builder.withIssuedAt(startDate)// 生成时间
                    .withExpiresAt(endDate)// 过期时间
                    .sign(verifier);
            cachedToken = token;
        }else{
            token = cachedToken;
        }
        return token;
    }
}
