// Stands in for DRouter's generated interceptor table (see RouterLoader): the app
// declares none, so it loads nothing.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

@SuppressWarnings("rawtypes")
public class InterceptorLoader extends MetaLoader {

  @Override
  public void load(Map data) {
  }
}
