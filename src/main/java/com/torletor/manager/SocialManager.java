/*
 * Manages a set of pluggable SocialAgent implementations and routes calls to them. On first init
 * it reads a list of agent configs through AssetExtractor, pulls a class name out of each XML
 * entry, loads each class that implements SocialAgent, and adds each agent to the list once its
 * own init callback runs. Most public calls find an agent by integer type, taken from an argument
 * or parsed from a params map, and forward to it, often posting the work to the main thread.
 * Activity lifecycle calls go to every registered agent, and activityOnCreate runs init first.
 * Results become a string map with code and message, which is posted on the EventBus or handed to
 * a caller's listener, while two callback lists serve wxAppid availability and mini program launch
 * results.
 */
package com.torletor.manager;

import app.assets.AssetExtractor;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.bootstrap.AppSdkManager;
import app.sdk.prefs.SdkPreferences;
import app.sdk.service.MiniProgramCallback;
import app.sdk.service.ResponseListener;
import app.sdk.service.SdkResponse;
import app.sdk.service.StringListener;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sdk.social.agent.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.greenrobot.eventbus.EventBus;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SocialManager
{
  /**
   * Shared by every instance; loadAgentClassNames fills it and init walks it to register agents.
   */
  private static final List<String>    agentClassNames = new ArrayList<String>() {};
  /**
   * Created on the first getInstance call and then reused.
   */
  private static SocialManager instance        = null;
  /**
   * Agents are appended in the order their init callbacks fire, and getAgent returns the first one
   * whose type matches.
   */
  private        List<SocialAgent>     agents          = new ArrayList<SocialAgent>();
  /**
   * Volatile so a value stored by setWxAppid on one thread is visible to registerWxConfigCallback
   * on another.
   */
  private volatile String         wxAppid;
  /**
   * Listeners still waiting for wxAppid. Created on the first registerWxConfigCallback call, and
   * drained by notifyWxConfigCallbacks.
   */
  private CopyOnWriteArrayList<StringListener> wxConfigCallbacks;
  /**
   * Makes init load and register agents only once per instance; it is set before loading starts.
   */
  private boolean                            initialized = false;
  /**
   * Stays 0 until init runs; init then sets it to 1 and may change it to 2, 3 or 4 from an asset
   * file.
   */
  private int                                defaultAgentType = 0;
  /**
   * Created on the first registerMiniProgramCallbacks call, so both dispatch methods return early
   * until then.
   */
  private List<MiniProgramCallback> miniProgramCallbacks;

  /**
   * Static accessor that the anonymous init callback in registerAgent uses to reach the agents
   * list.
   */
  public static List getAgents(SocialManager manager)
  {
    return manager.agents;
  }

  /**
   * Gives the current wxAppid to each pending listener and removes it, so each listener fires at
   * most once. Runs under the class-level lock; with no list or an empty list it only logs.
   */
  private void notifyWxConfigCallbacks()
  {
    synchronized (SocialManager.class)
    {
      if (this.wxConfigCallbacks == null || this.wxConfigCallbacks.size() == 0)
      {
        Logger.debug(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 232));
        return;
      }

      for (StringListener callback : wxConfigCallbacks)
      {
        callback.onResult(wxAppid);
        // Removing inside the for-each works because the CopyOnWriteArrayList iterator walks a
        // snapshot taken before the loop.
        wxConfigCallbacks.remove(callback);
      }

    }

  }


  /**
   * Rebuilds the static class-name list from config. A null context returns before the list is
   * cleared, so earlier names stay; otherwise clearing first keeps repeated calls from adding the
   * same names twice.
   */
  private void loadAgentClassNames(Context context)
  {

    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 127), StringDecrypt.decrypt2(new byte[]{}, 45));
    if (context == null)
      return;

    List agentClassNames = SocialManager.agentClassNames;
    agentClassNames.clear();
    try
    {
      // The string stored under this preferences key identifies which config list AssetExtractor
      // reads.
      String agentIdList = SdkPreferences.obtain().getString(StringDecoder.decode(new byte[]{}, 123));
      Logger.info(StringDecrypt.decrypt2(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 7) + agentIdList);
      List<String> agentConfigs = AssetExtractor.readConfigList(context, agentIdList);
      Logger.info(StringDecoder.decode(new byte[]{}, 57), StringDecrypt.decrypt2(new byte[]{}, 135) + agentConfigs);

      // With no configs the name list stays empty, so init registers no agents and only the
      // default type is set.
      if (agentConfigs == null || agentConfigs.size() == 0)
      {
        Logger.info(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 119));
        return;
      }

      // Each entry is an XML document whose tagged element holds an agent class name
      for (String agentConfig : agentConfigs)
      {
        // Each entry is turned into bytes with the platform default charset and parsed as a
        // standalone XML document.
        Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(agentConfig.getBytes())).getDocumentElement();
        if (documentElement != null)
        {
          Logger.info(StringDecrypt.decrypt2(new byte[]{}, 107), StringDecrypt.decrypt2(new byte[]{}, 110));
          // Only the first element with the looked-up tag is used; an entry without that element
          // adds nothing.
          Element element = (Element) documentElement.getElementsByTagName(StringDecrypt.decrypt2(new byte[]{}, 103)).item(0);
          if (element == null)
            continue;

          agentClassNames.add(element.getTextContent());
          Logger.info(StringDecrypt.decrypt2(new byte[]{}, 88), StringDecrypt.decrypt2(new byte[]{}, 243) + element.getTextContent());
          continue;

        }
      }
    }
    catch (IOException e)
    {
      // A parse or read failure ends the loop, so later entries are skipped, but names already
      // added stay in the list for init.
      e.printStackTrace();
    }
    catch (ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    catch (SAXException e)
    {
      e.printStackTrace();
    }
    catch (Throwable e)
    {
      // Any other throwable is logged and rethrown to init, which has already marked itself
      // initialized and so will not retry.
      Logger.info(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 113));
      throw e;
    }
    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 37));
  }


  /**
   * Loads the named class, and only if it implements SocialAgent creates it with its no-argument
   * constructor and starts its init. Any Exception while loading or creating is swallowed, so a
   * bad name just leaves that agent out.
   */
  private void registerAgent(final String className) {
    Logger.info(StringDecoder.decode(new byte[]{}, 101), StringDecrypt.decrypt2(new byte[]{}, 14) + className);
    if (className == null)
      return;

    ClassLoader classLoader = getClass().getClassLoader();
    Class<SocialAgent> agentClass = SocialAgent.class;

    try {
      Class loadedClass = classLoader.loadClass(className);
      if (agentClass.isAssignableFrom(loadedClass))
      {
        final SocialAgent agent = (SocialAgent) loadedClass.newInstance();
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 154));
        // The agent is only added once its initialization has completed
        agent.init(AppSdkManager.sharedInstance().getContext(), new Runnable()
        {
          // Until the agent calls this back, getAgent cannot find it and lifecycle calls skip it.
          public void run()
          {
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 220), StringDecrypt.decrypt2(new byte[]{}, 239) + className);
            SocialManager.getAgents(SocialManager.this).add(agent);
          }

        });
      }
    } catch (Exception e) {
    }
  }



  // The response as the game reads it: its extras with its code and message.
  public static HashMap<String, String> responseMap(SdkResponse response)
  {
    // Extras are copied first, so code and message overwrite any extras with those keys. For
    // example, extras {a=1, code=x} with code 0 and message "ok" give {a=1, code=0, message=ok}.
    // The map is also stored back as the response's extras, so subscribers that receive the posted
    // response see the same values.
    HashMap<String, String> map = new HashMap<>();
    if (response.getExtras() != null)
      map.putAll(response.getExtras());
    map.put("code", String.valueOf(response.getCode()));
    map.put("message", response.getMessage());
    response.setExtras(map);
    return map;
  }

  public static SocialManager getInstance()
  {
    if (instance == null) instance = new SocialManager();

    return instance;
  }

  /**
   * Each lifecycle method forwards to every agent present at call time, in registration order.
   */
  public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent)
  {
    for (SocialAgent agent : this.agents)
      agent.onActivityResult(activity, requestCode, resultCode, intent);
  }

  public void activityOnConfigurationChanged(Activity activity, Configuration newConfig)
  {
    for (SocialAgent agent : this.agents)
      agent.onConfigurationChanged(activity, newConfig);
  }

  public void activityOnCreate(Activity activity)
  {
    // init runs first so the first onCreate loads agents; an agent whose init callback has not
    // fired yet is not in the list and misses this onCreate.
    init();
    for (SocialAgent agent : this.agents)
      agent.onCreate(activity);
  }

  public void activityOnDestroy(Activity activity)
  {
    for (SocialAgent agent : this.agents)
      agent.onDestroy(activity);
  }

  public void activityOnNewIntent(Activity activity, Intent intent)
  {
    for (SocialAgent agent : this.agents)
      agent.onNewIntent(activity, intent);
  }

  public void activityOnPause(Activity activity)
  {
    for (SocialAgent agent : this.agents)
      agent.onPause(activity);
  }

  public void activityOnRestart(Activity activity)
  {
    for (SocialAgent agent : this.agents)
      agent.onRestart(activity);
  }

  public void activityOnResume(Activity activity)
  {
    for (SocialAgent agent : this.agents)
      agent.onResume(activity);
  }

  public void activityOnSaveInstanceState(Activity activity, Bundle outState)
  {
    for (SocialAgent agent : this.agents)
      agent.onSaveInstanceState(activity, outState);
  }

  public void activityOnStop(Activity activity)
  {
    for (SocialAgent agent : this.agents)
      agent.onStop(activity);
  }

  public void activityOnStart(Activity activity)
  {
    for (SocialAgent agent : this.agents)
      agent.onStart(activity);
  }

  /**
   * Does nothing without an agent of that type; otherwise the agent's result is turned into a map
   * and posted on the EventBus.
   */
  public void askPeopleForSomething(int reqCode, String[] permissions, String explainTitle, String explainTxt, int agentType)
  {
    SocialAgent socialAgent = getInstance().getAgent(agentType);
    if (socialAgent == null) {
      return;
    }

    socialAgent.askPeopleForSomething(reqCode, permissions, explainTitle, explainTxt, new ResponseListener()
    {
      public void onResult(SdkResponse response) {
        responseMap(response);
        EventBus.getDefault().post(response);
      }
    });
  }

  /**
   * Forwards to each non-null registered callback; nothing happens if none was ever registered.
   */
  public void dispatchLaunchAppResult(String eventId, final int level, final String message, String details)
  {
    if (this.miniProgramCallbacks == null || this.miniProgramCallbacks.isEmpty()) {
      return;
    }
    Iterator iterator = this.miniProgramCallbacks.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        break;
      }
      MiniProgramCallback reporter = (MiniProgramCallback)iterator.next();
      if (reporter == null) {
        continue;
      }
       reporter.onLaunchAppResult(eventId, level, message, details);
    }
  }

  /**
   * Same dispatch as dispatchLaunchAppResult, for mini program launch results.
   */
  public void dispatchLaunchMiniProgramResult(int code, String errorCode, String statusCode)
  {
    if ((this.miniProgramCallbacks == null) || (this.miniProgramCallbacks.isEmpty())) {
      return;
    }
    Iterator iterator = this.miniProgramCallbacks.iterator();
    while (iterator.hasNext())
    {
      MiniProgramCallback reporter = (MiniProgramCallback)iterator.next();
      if (reporter == null) {
        continue;
      }
       reporter.onLaunchMiniProgramResult(code, errorCode, statusCode);
    }

  }

  /**
   * Linear scan returning the first agent with that type, or null when none matches, as before
   * init has registered any.
   */
  public SocialAgent getAgent(int type)
  {
    Iterator iterator = this.agents.iterator();
    while (iterator.hasNext())
    {
      SocialAgent agent = (SocialAgent)iterator.next();
      if (agent.getType() == type)
        return agent;
    }
    return null;
  }

  /**
   * Before init the type is 0, so this finds an agent only if one reports type 0.
   */
  public SocialAgent getDefaultAgent()
  {
    return getAgent(this.defaultAgentType);
  }

  /**
   * Returns null when there is no agent of that type or it has no login result; otherwise the
   * response goes through responseMap.
   */
  public HashMap<String, String> getLoginResult(final int type)
  {
    SocialAgent socialAgent = getInstance().getAgent(type);
    if (socialAgent == null) {
      return null;
    }

    SdkResponse response = socialAgent.getLoginResult();
    if (response != null) {
      return responseMap(response);
    }
    return  null;

  }

  public HashMap<String, String> getUserInfo(final int type)
  {
    SocialAgent socialAgent = getInstance().getAgent(type);
    if (socialAgent == null) {
      return null;
    }

    SdkResponse response = socialAgent.getUserInfo();
    if (response == null) {
      return null;
    }

    return responseMap(response);
  }

  /**
   * The flag is set before any loading, so a throw from loadAgentClassNames still leaves the
   * manager marked initialized.
   */
  public void init()
  {
    synchronized (this)
    {
      if (this.initialized)
        return;
      this.initialized = true;
      loadAgentClassNames(AppSdkManager.sharedInstance().getContext());
      Iterator iterator = agentClassNames.iterator();
      while (iterator.hasNext())
        registerAgent((String)iterator.next());
      // Type 1 stays the default when the asset cannot be opened or parsed, the tag is absent, or
      // its text matches no known name.
      this.defaultAgentType = 1;
      // The default agent type is read from an XML file in the assets
      try
      {
        Element rootElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(AppSdkManager.sharedInstance().getContext().getAssets().open(StringDecrypt.decrypt2(new byte[]{}, 162))).getDocumentElement();
        if (rootElement != null)
        {
          Element element = (Element)rootElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 201)).item(0);
          if (element != null)
          {
            String agentName = element.getTextContent();
            // Names are compared case-insensitively and the first match wins; each return leaves
            // the synchronized block and releases the lock.
            if (agentName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 77)))
            {
              this.defaultAgentType = 1;
              return;
            }
            if (agentName.equalsIgnoreCase(StringDecrypt.decrypt2(new byte[]{}, 238)))
            {
              this.defaultAgentType = 2;
              return;
            }
            if (agentName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 49)))
            {
              this.defaultAgentType = 3;
              return;
            }
            if (!agentName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 176)))
              return;
            this.defaultAgentType = 4;
            return;
          }
        }
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * On the main thread, the params map must carry an entry whose value is parsed as an int to
   * choose the agent; a non-numeric value makes parseInt throw.
   */
  public void invite(final HashMap<String, String> params)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run() {
        if (params == null || params.get(StringDecrypt.decrypt2(new byte[]{}, 195)) == null) {
          return;
        }

        SocialAgent socialAgent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecrypt.decrypt2(new byte[]{}, 89))));
        if (socialAgent == null) {
          return;
        }

        socialAgent.invite(params, new ResponseListener()
        {
          public void onResult(SdkResponse response) {
            // the invite result is ignored
          }
        });
      }
    });
  }

  /**
   * Returns false for null params, a missing type entry or an unknown type; otherwise returns the
   * agent's own answer.
   */
  public Boolean inviteEnable(HashMap<String, String> params)
  {
    SocialAgent agent;
    if ((params != null) && (params.get(StringDecrypt.decrypt2(new byte[]{}, 95)) != null))
    {
      agent = getInstance().getAgent(Integer.parseInt(params.get(StringDecrypt.decrypt2(new byte[]{}, 161))));
      if (agent == null)
        return Boolean.valueOf(false);
    }
    else
    {
      return Boolean.valueOf(false);
    }

    return agent.inviteEnable();
  }

  /**
   * Each of these queries returns false when no agent of that type is registered.
   */
  public boolean isInited(int type)
  {
    SocialAgent agent = getInstance().getAgent(type);
    if (agent == null)
      return false;
    return agent.isInited();
  }

  public boolean isLogined(int type)
  {
    SocialAgent agent = getInstance().getAgent(type);
    if (agent == null)
      return false;
    return agent.isLogined();
  }

  public boolean isSupportSocialAgent(int type)
  {
    SocialAgent agent = getInstance().getAgent(type);
    if (agent == null)
      return false;
    return agent.isSupport();
  }

  /**
   * Before forwarding, extData has a decoded substring removed whenever it contains a decoded
   * marker.
   */
  public void launchMiniProgram(final int type,  String username, String extData)
  {

    SocialAgent socialAgent = getInstance().getAgent(type);
    if (socialAgent == null) {
      return;
    }

    if(!TextUtils.isEmpty(extData) && extData.contains(StringDecoder.decode(new byte[]{}, 93))){
      extData = extData.replace(StringDecoder.decode(new byte[]{}, 19), "");
    }


    socialAgent.launchMiniProgram(username, extData);
  }

  /**
   * Only type 3 does anything. getPackageInfo throws when the package is missing, and that
   * failure, or any failure of the first startActivity, falls back to opening the web path.
   */
  public void launchPage(int type, String appPath, String webPath)
  {
    if (type == 3)
      try
      {
        AppSdkManager.sharedInstance().getContext().getPackageManager().getPackageInfo(StringDecoder.decode(new byte[]{}, 150), 0);
        AppSdkManager.sharedInstance().getContext().startActivity(new Intent(StringDecrypt.decrypt2(new byte[]{}, 247), Uri.parse(StringDecoder.decode(new byte[]{}, 54) + appPath)));
        return;
      }
      catch (Exception e)
      {
        AppSdkManager.sharedInstance().getContext().startActivity(new Intent(StringDecrypt.decrypt2(new byte[]{}, 209), Uri.parse(StringDecrypt.decrypt2(new byte[]{}, 123) + webPath)));
      }
  }

  /**
   * Each of these login overloads defers the work to the main thread instead of running it on the
   * caller's thread.
   */
  public void login(int type)
  {
    ThreadUtils.runOnMainThread(new AgentLoginTask(this, type));
  }

  public void login(int type, int loginType)
  {
    ThreadUtils.runOnMainThread(new AgentLoginWithTypeTask(this, type, loginType));
  }

  /**
   * When no agent of that type exists, the listener is called with null, so it must not be null
   * itself.
   */
  public void login(final int type, final ResponseListener listener)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run() {
        SocialAgent socialAgent = getInstance().getAgent(type);
        if (socialAgent != null) {
          socialAgent.login(listener);
        } else {
          listener.onResult(null);
        }
      }
    });
  }

  public void logout(final int type)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run()
      {
        SocialAgent agent = SocialManager.getInstance().getAgent(type);
        if (agent == null)
          return;
        agent.logout();
      }
    });
  }

  public void openApplication(final int type)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run()
      {
        SocialAgent agent = SocialManager.getInstance().getAgent(type);
        if (agent == null)
          return;
        agent.openApplication();
      }
    });
  }

  /**
   * Always targets the agent of type 1; the listener gets null when that agent is not registered.
   */
  public void openWxCustomer(final String corpId, final String key, final ResponseListener listener)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run() {
        SocialAgent socialAgent = getInstance().getAgent(1);
        if (socialAgent != null) {
          socialAgent.openWxCustomer(corpId, key, listener);
        } else {
          listener.onResult(null);
        }
      }
    });
  }

  /**
   * The list is created even for a null callback, so dispatch then finds an empty list. The same
   * callback can be added more than once.
   */
  public void registerMiniProgramCallbacks(MiniProgramCallback callback)
  {
    if (this.miniProgramCallbacks == null)
      this.miniProgramCallbacks = new ArrayList();
    if (callback == null)
      return;
    this.miniProgramCallbacks.add(callback);
  }

  /**
   * If wxAppid is already non-empty, the callback runs at once on the caller's thread and is not
   * stored; otherwise it waits for setWxAppid.
   */
  public void registerWxConfigCallback(StringListener callback)
  {
    if (this.wxConfigCallbacks == null)
      this.wxConfigCallbacks = new CopyOnWriteArrayList();
    if (callback == null)
      return;
    if (!TextUtils.isEmpty(this.wxAppid))
    {
      callback.onResult(this.wxAppid);
      return;
    }
    this.wxConfigCallbacks.add(callback);
  }

  public void setUserInfo(int type, HashMap<String, String> params)
  {
    SocialAgent agent = getInstance().getAgent(type);
    if (agent == null)
      return;
    agent.setUserInfo(params);
  }

  /**
   * Any value, even null or empty, is delivered to and clears every pending listener.
   */
  public void setWxAppid(String appId)
  {
    this.wxAppid = appId;
    notifyWxConfigCallbacks();
  }

  /**
   * Null responses are ignored; other results are turned into a map and posted on the EventBus.
   */
  public void share(final HashMap<String, String> params)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run() {
        if (params == null) {
          return;
        }

        if(params.get(StringDecrypt.decrypt2(new byte[]{}, 245)) == null ){
          return;
        }

        SocialAgent agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecrypt.decrypt2(new byte[]{}, 238))));
        if (agent == null)
          return;
        agent.share(params, new ResponseListener()
        {

          public void onResult(SdkResponse response) {
            if (response == null) {
              return;
            }
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 217), response.getMessage());
            responseMap(response);
            EventBus.getDefault().post(response);
          }
        });
      }
    });
  }

  /**
   * Unlike the one-argument share, the listener receives the raw response, which is neither turned
   * into a map nor posted.
   */
  public void share(final HashMap<String, String> params, final ResponseListener listener)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run() {
        if (params == null) {
          return;
        }

        if(params.get(StringDecrypt.decrypt2(new byte[]{}, 115)) == null ){
          return;
        }

        SocialAgent agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecrypt.decrypt2(new byte[]{}, 55))));
        if (agent == null)
          return;
        agent.share(params, listener);
      }
    });
  }

  /**
   * Runs on the main thread; the agent's result goes through responseMap and is posted on the
   * EventBus.
   */
  public void shareWithDialog(final HashMap<String, String> params)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run() {
        if (params == null) {
          return;
        }

        if(params.get(StringDecrypt.decrypt2(new byte[]{}, 57)) == null ){
          return;
        }

        SocialAgent agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 158))));
        if (agent == null) {
          return;
        }

        agent.shareWithDialog(params, new ResponseListener()
        {
          public void onResult(SdkResponse response) {
            if (response == null) {
              return;
            }
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 32), response.getMessage());
            responseMap(response);
            EventBus.getDefault().post(response);
          }
        });
      }
    });
  }

  /**
   * Passes the caller's listener straight to the agent, so the result is neither turned into a map
   * nor posted.
   */
  public void shareWithDialog(final HashMap<String, String> params, ResponseListener listener)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run() {
        if (params == null) {
          return;
        }

        if(params.get(StringDecrypt.decrypt2(new byte[]{}, 106)) == null ){
          return;
        }

        SocialAgent agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecrypt.decrypt2(new byte[]{}, 17))));
        if (agent == null)
          return;
        agent.shareWithDialog(params, listener);
      }
    });
  }

  /**
   * Posts an AgentUpdateInfoTask built with this manager, the type and the update type to the main
   * thread.
   */
  public void updateUserInfo(int type, int updateType)
  {
    ThreadUtils.runOnMainThread(new AgentUpdateInfoTask(this, type, updateType));
  }

  /**
   * Like login with a listener, calls the listener with null when no agent of that type exists.
   */
  public void updateUserInfo(final int type, final ResponseListener listener)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run() {
        SocialAgent socialAgent = SocialManager.getInstance().getAgent(type);
        if (socialAgent != null) {
          socialAgent.updateUserInfo(listener);
        } else {
          listener.onResult(null);
        }
      }
    });
  }

}
