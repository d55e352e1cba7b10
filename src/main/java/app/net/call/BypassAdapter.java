/*
 * Supplies a no-op CallAdapter: one shared instance whose matches always returns false, handed out
 * by one shared factory whose adapt ignores both the request info and the enqueue flag. getFactory
 * and adapt only cast these wildcard singletons to the caller's type parameter, so every caller
 * gets the same objects.
 */
package app.net.call;

import request.RequestInfo;

import com.bumptech.glide.load.Options;

/**
 * 不做任何处理的适配器，matches 始终返回 false
 */
public class BypassAdapter<R> implements CallAdapter<R>{

    static final BypassAdapter<?> instance =
            new BypassAdapter<Object>();


    private static final AdapterFactory<?> factory = new DefaultAdapterFactory<>();


    @SuppressWarnings("unchecked")
    public static <R> AdapterFactory<R> getFactory(){
        return (AdapterFactory<R>) factory;
    }


    @Override
    public boolean matches(Object model, Options options) {
        return false;
    }

    public static class DefaultAdapterFactory<R> implements AdapterFactory<R>{

        /**
         * 始终返回共享的 BypassAdapter 实例
         */
        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<R> adapt(RequestInfo  info, boolean isEnqueue) {
            CallAdapter<R> adapter =
                    (CallAdapter<R>)BypassAdapter.instance;
            return adapter;
        }
    }
}
