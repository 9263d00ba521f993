package app.binder.xml;

import java.util.HashMap;

import widget.AnimationHost;

/**
 * Registry of named variables, at most one SceneVariable per name, created on first lookup, write
 * or listener.
 */
public class VariableStore
{
  public AnimationHost host;
  /**
   * Guarded by this store's monitor. The static getVariables returns it without that lock.
   */
  public HashMap<String, SceneVariable> variables = new HashMap();

  public VariableStore(AnimationHost host)
  {
    this.host = host;
  }

  public static AnimationHost getHost(VariableStore store)
  {
    return store.host;
  }

  public static HashMap getVariables(VariableStore store)
  {
    return store.variables;
  }

  /**
   * Drops variables along with their listeners. Writes already posted still apply afterwards and
   * recreate their variables.
   */
  public synchronized void clear()
  {
    this.variables.clear();
  }

  public synchronized String getValue(String name)
  {
    // Screen sizes come from the host while non-zero; a zero size falls through to a stored
    // variable of that name.
    if (("screen_height".equals(name)) && (this.host.getScreenHeight() != 0.0F))
      return this.host.getScreenHeight() + "";
    if (("screen_width".equals(name)) && (this.host.getScreenWidth() != 0.0F))
      return this.host.getScreenWidth() + "";
    SceneVariable variable = this.variables.get(name);
    // Reading an unknown name registers a new variable as a side effect.
    if (variable == null)
    {
      variable = new SceneVariable(this.host, name);
      addVariable(variable);
    }

    return variable.getValue();
  }

  public synchronized SceneVariable getVariable(String name)
  {
    // Unlike getValue, this gives null for an unknown name and registers nothing.
    return variables.get(name);
  }

  public synchronized void setValue(final String key, final String value)
  {
    Runnable runnable = new Runnable()
    {
      @Override
      public void run()
      {
        // Posted runs hold the same lock as a direct run inside setValue.
        synchronized (VariableStore.this)
        {
          SceneVariable variable = (SceneVariable)VariableStore.getVariables(VariableStore.this).get(key);
          if (variable == null)
          {
            variable = new SceneVariable(VariableStore.getHost(VariableStore.this), key);
            addVariable(variable);
          }
          variable.setValue(value);
        }
      }
    };
    // Off the host thread the write is posted to the host handler and applied later, in post
    // order; on the host thread, or with no host, it runs immediately.
    if ((this.host != null) && (Thread.currentThread() != this.host.hostThread))
    {
      // A read straight after an off-thread setValue may still see the old value.
      this.host.hostHandler.post(runnable);
      return;
    }

    // The monitor is reentrant, so the runnable's nested lock does not block here.
    runnable.run();
  }

  public synchronized void addVariable(SceneVariable variable)
  {
    // The first registration for a name wins; later ones are dropped, so callers must use the
    // instance already stored.
    if (this.variables.get(variable.getName()) != null)
      return;
    this.variables.put(variable.getName(), variable);
  }

  public synchronized void addListener(String name, VariableListener listener)
  {
    // A variable created here starts at "", so a later write of "" notifies nobody.
    SceneVariable variable = this.variables.get(name);

    if (variable == null)
    {
      variable = new SceneVariable(this.host, name);
      addVariable(variable);
    }

    variable.addListener(listener);
  }
}
