package app.binder.xml;

import java.util.HashMap;

import widget.AnimationHost;

/**
 * Registry of named variables, at most one OrderManager per name, created on first lookup, write
 * or callback.
 */
public class SessionInfo
{
  public AnimationHost context;
  public HashMap<String, OrderManager> variables = new HashMap();

  public SessionInfo(AnimationHost paramVectorModel)
  {
    this.context = paramVectorModel;
  }

  public static AnimationHost getContext(SessionInfo paramSessionInfo)
  {
    return paramSessionInfo.context;
  }

  public static HashMap getVariables(SessionInfo paramSessionInfo)
  {
    return paramSessionInfo.variables;
  }

  public synchronized void clear()
  {
    this.variables.clear();
  }

  public synchronized String getValue(String paramString)
  {
    // Screen sizes come from the host while non-zero; a zero size falls through to a stored
    // variable of that name.
    if (("screen_height".equals(paramString)) && (this.context.getScreenHeight() != 0.0F))
      return this.context.getScreenHeight() + "";
    if (("screen_width".equals(paramString)) && (this.context.getScreenWidth() != 0.0F))
      return this.context.getScreenWidth() + "";
    OrderManager localOrderManager = (OrderManager)this.variables.get(paramString);
    // Reading an unknown name registers a new variable as a side effect.
    if (localOrderManager == null)
    {
      localOrderManager = new OrderManager(this.context, paramString);
      addVariable(localOrderManager);
    }

    return localOrderManager.getQueueLimit();
  }

  public synchronized OrderManager getVariable(String paramString)
  {
    return variables.get(paramString);
  }

  public synchronized void setValue(final String key, final String value)
  {
    Runnable runnable = new Runnable()
    {
      @Override
      public void run()
      {
        // Posted runs hold the same lock as a direct run inside setValue.
        synchronized (SessionInfo.this)
        {
          OrderManager localOrderManager = (OrderManager)SessionInfo.getVariables(SessionInfo.this).get(key);
          if (localOrderManager == null)
          {
            localOrderManager = new OrderManager(SessionInfo.getContext(SessionInfo.this), key);
            addVariable(localOrderManager);
          }
          localOrderManager.getLoadLimit(value);
        }
      }
    };
    // Off the host thread the write is posted to the host handler and applied later, in post
    // order; on the host thread, or with no context, it runs immediately.
    if ((this.context != null) && (Thread.currentThread() != this.context.hostThread))
    {
      this.context.hostHandler.post(runnable);
      return;
    }

    runnable.run();
  }

  public synchronized void addVariable(OrderManager paramOrderManager)
  {
    // The first registration for a name wins; later ones are dropped, so callers must use the
    // instance already stored.
    if (this.variables.get(paramOrderManager.getName()) != null)
      return;
    this.variables.put(paramOrderManager.getName(), paramOrderManager);
  }

  public synchronized void addCallback(String paramString, AdManager paramACallback)
  {
    OrderManager orderManager = this.variables.get(paramString);

    if (orderManager == null)
    {
      orderManager = new OrderManager(this.context, paramString);
      addVariable(orderManager);
    }

    orderManager.addListener(paramACallback);
  }
}
