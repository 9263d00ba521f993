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
  private static final List<String>    agentClassNames = new ArrayList<String>() {};
  private static SocialManager instance        = null;
  private        List<SocialAgent>     agents          = new ArrayList<SocialAgent>();
  private volatile String         wxAppid;
  private CopyOnWriteArrayList<StringListener> wxConfigCallbacks;
  private boolean                            initialized = false;
  private int                                defaultAgentType = 0;
  private List<MiniProgramCallback> miniProgramCallbacks;

  public static List getAgents(SocialManager paramSocialManager)
  {
    return paramSocialManager.agents;
  }

  private void notifyWxConfigCallbacks()
  {
    synchronized (SocialManager.class)
    {
      if (this.wxConfigCallbacks == null || this.wxConfigCallbacks.size() == 0)
      {
        Logger.debug(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 232));
        return;
      }

      for (StringListener strV : wxConfigCallbacks)
      {
        strV.onResult(wxAppid);
        wxConfigCallbacks.remove(strV);
      }

    }

  }


  private void loadAgentClassNames(Context paramContext)
  {

    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 127), StringDecrypt.decrypt2(new byte[]{}, 45));
    if (paramContext == null)
      return;

    List agentClassNames = SocialManager.agentClassNames;
    agentClassNames.clear();
    try
    {
      String agentIdList = SdkPreferences.obtain().getString(StringDecoder.decode(new byte[]{}, 123));
      Logger.info(StringDecrypt.decrypt2(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 7) + agentIdList);
      List<String> iBuilders = AssetExtractor.readConfigList(paramContext, agentIdList);
      Logger.info(StringDecoder.decode(new byte[]{}, 57), StringDecrypt.decrypt2(new byte[]{}, 135) + iBuilders);

      if (iBuilders == null || iBuilders.size() == 0)
      {
        Logger.info(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 119));
        return;
      }

      // Each entry is an XML document whose tagged element holds an agent class name
      for (String iBuilder : iBuilders)
      {
        Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(iBuilder.getBytes())).getDocumentElement();
        if (documentElement != null)
        {
          Logger.info(StringDecrypt.decrypt2(new byte[]{}, 107), StringDecrypt.decrypt2(new byte[]{}, 110));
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
      Logger.info(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 113));
      throw e;
    }
    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 37));
  }


  private void registerAgent(final String className) {
    Logger.info(StringDecoder.decode(new byte[]{}, 101), StringDecrypt.decrypt2(new byte[]{}, 14) + className);
    if (className == null)
      return;

    ClassLoader classLoader = getClass().getClassLoader();
    Class<SocialAgent> agentClass = SocialAgent.class;

    try {
      Class agClass = classLoader.loadClass(className);
      if (agentClass.isAssignableFrom(agClass))
      {
        final SocialAgent agent = (SocialAgent) agClass.newInstance();
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 154));
        // The agent is only added once its initialization has completed
        agent.init(AppSdkManager.sharedInstance().getContext(), new Runnable()
        {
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

  public void activityOnActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onActivityResult(paramActivity, paramInt1, paramInt2, paramIntent);
  }

  public void activityOnConfigurationChanged(Activity paramActivity, Configuration paramConfiguration)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onConfigurationChanged(paramActivity, paramConfiguration);
  }

  public void activityOnCreate(Activity paramActivity)
  {
    init();
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onCreate(paramActivity);
  }

  public void activityOnDestroy(Activity paramActivity)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onDestroy(paramActivity);
  }

  public void activityOnNewIntent(Activity paramActivity, Intent paramIntent)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onNewIntent(paramActivity, paramIntent);
  }

  public void activityOnPause(Activity paramActivity)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onPause(paramActivity);
  }

  public void activityOnRestart(Activity paramActivity)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onRestart(paramActivity);
  }

  public void activityOnResume(Activity paramActivity)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onResume(paramActivity);
  }

  public void activityOnSaveInstanceState(Activity paramActivity, Bundle paramBundle)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onSaveInstanceState(paramActivity, paramBundle);
  }

  public void activityOnStop(Activity paramActivity)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onStop(paramActivity);
  }

  public void activityonStart(Activity paramActivity)
  {
    for (SocialAgent localSocialAgent : this.agents)
      localSocialAgent.onStart(paramActivity);
  }

  public void askPeopleForSomething(int type, String[] permissions, String text, String actionKey, int requestCode)
  {
    SocialAgent socialAgent = getInstance().getAgent(requestCode);
    if (socialAgent == null) {
      return;
    }

    socialAgent.askPeopleForSomething(type, permissions, text, actionKey, new ResponseListener()
    {
      public void onResult(SdkResponse paramAnonymousSdkResponse) {
        responseMap(paramAnonymousSdkResponse);
        EventBus.getDefault().post(paramAnonymousSdkResponse);
      }
    });
  }

  public void dispatchLaunchAppResult(String paramString1, final int paramInt, final String paramString2, String paramString3)
  {
    if (this.miniProgramCallbacks == null || this.miniProgramCallbacks.isEmpty()) {
      return;
    }
    Iterator iterator = this.miniProgramCallbacks.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        break;
      }
      MiniProgramCallback jj = (MiniProgramCallback)iterator.next();
      if (jj == null) {
        continue;
      }
       jj.onLaunchAppResult(paramString1, paramInt, paramString2, paramString3);
    }
  }

  public void dispatchLaunchMiniProgramResult(int paramInt, String paramString1, String paramString2)
  {
    if ((this.miniProgramCallbacks == null) || (this.miniProgramCallbacks.isEmpty())) {
      return;
    }
    Iterator i = this.miniProgramCallbacks.iterator();
    while (i.hasNext())
    {
      MiniProgramCallback jv = (MiniProgramCallback)i.next();
      if (jv == null) {
        continue;
      }
       jv.onLaunchMiniProgramResult(paramInt, paramString1, paramString2);
    }

  }

  public SocialAgent getAgent(int paramInt)
  {
    Iterator iterator = this.agents.iterator();
    while (iterator.hasNext())
    {
      SocialAgent localSocialAgent = (SocialAgent)iterator.next();
      if (localSocialAgent.getType() == paramInt)
        return localSocialAgent;
    }
    return null;
  }

  public SocialAgent getDefaultAgent()
  {
    return getAgent(this.defaultAgentType);
  }

  public HashMap<String, String> getLoginResult(final int type)
  {
    SocialAgent socialAgent = getInstance().getAgent(type);
    if (socialAgent == null) {
      return null;
    }

    SdkResponse paramAnonymousSdkResponse = socialAgent.getLoginResult();
    if (paramAnonymousSdkResponse != null) {
      return responseMap(paramAnonymousSdkResponse);
    }
    return  null;

  }

  public HashMap<String, String> getUserInfo(final int type)
  {
    SocialAgent socialAgent = getInstance().getAgent(type);
    if (socialAgent == null) {
      return null;
    }

    SdkResponse paramAnonymousSdkResponse = socialAgent.getUserInfo();
    if (paramAnonymousSdkResponse == null) {
      return null;
    }

    return responseMap(paramAnonymousSdkResponse);
  }

  public void init()
  {
    synchronized (this)
    {
      if (this.initialized)
        return;
      this.initialized = true;
      loadAgentClassNames(AppSdkManager.sharedInstance().getContext());
      Iterator localIterator = agentClassNames.iterator();
      while (localIterator.hasNext())
        registerAgent((String)localIterator.next());
      this.defaultAgentType = 1;
      // The default agent type is read from an XML file in the assets
      try
      {
        Element localRootElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(AppSdkManager.sharedInstance().getContext().getAssets().open(StringDecrypt.decrypt2(new byte[]{}, 162))).getDocumentElement();
        if (localRootElement != null)
        {
          Element localElement = (Element)localRootElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 201)).item(0);
          if (localElement != null)
          {
            String str = localElement.getTextContent();
            if (str.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 77)))
            {
              this.defaultAgentType = 1;
              return;
            }
            if (str.equalsIgnoreCase(StringDecrypt.decrypt2(new byte[]{}, 238)))
            {
              this.defaultAgentType = 2;
              return;
            }
            if (str.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 49)))
            {
              this.defaultAgentType = 3;
              return;
            }
            if (!str.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 176)))
              return;
            this.defaultAgentType = 4;
            return;
          }
        }
      }
      catch (Exception localException)
      {
      }
    }
  }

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

  public Boolean inviteEnable(HashMap<String, String> paramHashMap)
  {
    SocialAgent localSocialAgent;
    if ((paramHashMap != null) && (paramHashMap.get(StringDecrypt.decrypt2(new byte[]{}, 95)) != null))
    {
      localSocialAgent = getInstance().getAgent(Integer.parseInt(paramHashMap.get(StringDecrypt.decrypt2(new byte[]{}, 161))));
      if (localSocialAgent == null)
        return Boolean.valueOf(false);
    }
    else
    {
      return Boolean.valueOf(false);
    }

    return localSocialAgent.inviteEnable();
  }

  public boolean isInited(int paramInt)
  {
    SocialAgent localSocialAgent = getInstance().getAgent(paramInt);
    if (localSocialAgent == null)
      return false;
    return localSocialAgent.isInited();
  }

  public boolean isLogined(int paramInt)
  {
    SocialAgent localSocialAgent = getInstance().getAgent(paramInt);
    if (localSocialAgent == null)
      return false;
    return localSocialAgent.isLogined();
  }

  public boolean isSupportSocialAgent(int paramInt)
  {
    SocialAgent localSocialAgent = getInstance().getAgent(paramInt);
    if (localSocialAgent == null)
      return false;
    return localSocialAgent.isSupport();
  }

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

  public void launchPage(int paramInt, String paramString1, String paramString2)
  {
    if (paramInt == 3)
      try
      {
        AppSdkManager.sharedInstance().getContext().getPackageManager().getPackageInfo(StringDecoder.decode(new byte[]{}, 150), 0);
        AppSdkManager.sharedInstance().getContext().startActivity(new Intent(StringDecrypt.decrypt2(new byte[]{}, 247), Uri.parse(StringDecoder.decode(new byte[]{}, 54) + paramString1)));
        return;
      }
      catch (Exception localException)
      {
        AppSdkManager.sharedInstance().getContext().startActivity(new Intent(StringDecrypt.decrypt2(new byte[]{}, 209), Uri.parse(StringDecrypt.decrypt2(new byte[]{}, 123) + paramString2)));
      }
  }

  public void login(int paramInt)
  {
    ThreadUtils.runOnMainThread(new AgentLoginTask(this, paramInt));
  }

  public void login(int paramInt1, int paramInt2)
  {
    ThreadUtils.runOnMainThread(new AgentLoginWithTypeTask(this, paramInt1, paramInt2));
  }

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

  public void logout(final int paramInt)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run()
      {
        SocialAgent localSocialAgent = SocialManager.getInstance().getAgent(paramInt);
        if (localSocialAgent == null)
          return;
        localSocialAgent.logout();
      }
    });
  }

  public void openApplication(final int paramInt)
  {
    ThreadUtils.runOnMainThread(new Runnable()
    {
      public void run()
      {
        SocialAgent localSocialAgent = SocialManager.getInstance().getAgent(paramInt);
        if (localSocialAgent == null)
          return;
        localSocialAgent.openApplication();
      }
    });
  }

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

  public void registerMiniProgramCallbacks(MiniProgramCallback paramInterface)
  {
    if (this.miniProgramCallbacks == null)
      this.miniProgramCallbacks = new ArrayList();
    if (paramInterface == null)
      return;
    this.miniProgramCallbacks.add(paramInterface);
  }

  public void registerWxConfigCallback(StringListener paramInterface)
  {
    if (this.wxConfigCallbacks == null)
      this.wxConfigCallbacks = new CopyOnWriteArrayList();
    if (paramInterface == null)
      return;
    if (!TextUtils.isEmpty(this.wxAppid))
    {
      paramInterface.onResult(this.wxAppid);
      return;
    }
    this.wxConfigCallbacks.add(paramInterface);
  }

  public void setUserInfo(int paramInt, HashMap<String, String> paramHashMap)
  {
    SocialAgent localSocialAgent = getInstance().getAgent(paramInt);
    if (localSocialAgent == null)
      return;
    localSocialAgent.setUserInfo(paramHashMap);
  }

  public void setWxAppid(String paramString)
  {
    this.wxAppid = paramString;
    notifyWxConfigCallbacks();
  }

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

        SocialAgent localSocialAgent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecrypt.decrypt2(new byte[]{}, 238))));
        if (localSocialAgent == null)
          return;
        localSocialAgent.share(params, new ResponseListener()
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

        SocialAgent localSocialAgent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecrypt.decrypt2(new byte[]{}, 55))));
        if (localSocialAgent == null)
          return;
        localSocialAgent.share(params, listener);
      }
    });
  }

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

        SocialAgent localSocialAgent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 158))));
        if (localSocialAgent == null) {
          return;
        }

        localSocialAgent.shareWithDialog(params, new ResponseListener()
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

        SocialAgent localSocialAgent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecrypt.decrypt2(new byte[]{}, 17))));
        if (localSocialAgent == null)
          return;
        localSocialAgent.shareWithDialog(params, listener);
      }
    });
  }

  public void updateUserInfo(int type, int hudLoadingText)
  {
    ThreadUtils.runOnMainThread(new AgentUpdateInfoTask(this, type, hudLoadingText));
  }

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
