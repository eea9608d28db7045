/*
 * Runs on a background thread: it sends a GET request to the policy_conf endpoint with the given
 * Bundle, hands the resulting JSONObject back to its owner, then sets the owner's g to 0 even if
 * the request failed.
 */
package com.tencent.d;

import android.os.Bundle;

import org.json.JSONObject;

class m extends Thread
{
  final l b;
  final Bundle a;

  m(l owner, Bundle params)
  {
    this.b = owner;
    this.a = params;
  }

  public void run()
  {
    try
    {
      JSONObject json = q.d(e.a(this.b.c, "https://cgi.connect.qq.com/qqconnectopen/openapi/policy_conf", "GET", this.a).a);
      l.access$400(this.b, json);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    this.b.g = 0;
  }
}
