/*
 * A process-wide singleton that keeps one TokenGenerator per issuer-and-subject pair and returns
 * that generator's token. The holder class creates the instance the first time getInstance runs,
 * and the map lives as long as the instance.
 */
package com.fenrilio.helper.token.impl;

import com.fenrilio.helper.token.config.JwtConfig;

import java.util.HashMap;
import java.util.Map;

public class TokenCache{

    private static class InstanceHolder{
        private static final TokenCache INSTANCE = new TokenCache();
    }

    private TokenCache(){
    }

    private Map<String, TokenGenerator> cache = new HashMap<>();

    public String getToken(JwtConfig config){
        TokenGenerator generator;
        // The key is issuer followed by subject; fields such as expiresIn are not part of it, so
        // later configs with the same pair reuse the first generator.
        if(cache.containsKey(config.issuer() + config.subject())){
            generator = cache.get(config.issuer() + config.subject());
        }else{
            generator = new TokenGenerator(config);
            cache.put(config.issuer() + config.subject(), generator);
        }

        return generator.getToken();
    }


    public static TokenCache getInstance(){
        return InstanceHolder.INSTANCE;
    }
}
