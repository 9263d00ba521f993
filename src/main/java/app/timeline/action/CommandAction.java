/*
 * Runs one command named by the element's "command" attribute, but only when its condition
 * expression is nonzero. "unlock" vibrates for 50 ms and stops the host manager, "vibrate" only
 * vibrates, and any other string goes to host.manager.onMessage with sceneType and the optional
 * extendTarget value. parseAttributes must run before execute, because execute reads the
 * conditionParam and delayParam it builds.
 */
package app.timeline.action;

import android.os.Handler;
import android.os.Looper;

import org.xmlpull.v1.XmlPullParser;

import app.formula.PropertyValue;
import widget.AnimationHost;

public class CommandAction extends ActionBase {
  public String command;
  public Runnable runCommand=new Runnable() {
  	@Override
  	public void run() {
  		if(getCommand(CommandAction.this).equals("unlock")){
	      	host.manager.vibrate(50L);
	      	host.manager.onStop();
  		}else if(getCommand(CommandAction.this).equals("vibrate")){
  			host.manager.vibrate(50L);
  		}else {
  			String extend=null;
  			if (extendTarget!=null) {
  				extend=extendTarget.getValue();
          	}
  			host.manager.onMessage(getCommand(CommandAction.this),sceneType,extend);
  		}
  	}
  };
  
  @Override
	public void execute(){
    conditionParam.onValueSet(null,null);
    if(conditionParam.getValue()!=0) {
    	// the delay is only used while delayCondition evaluates to 1
    	if (delayParam.getValue() == 1 && delay!=0) {
            // postDelayed takes milliseconds and runs the command later on the main thread; the
            // other branch runs it at once on the calling thread.
            new Handler(Looper.getMainLooper()).postDelayed(runCommand, delay);
    	} else {
            runCommand.run();
    	}
	}
  	}
	public static String getCommand(CommandAction action) {
		return action.command;
	}

	@Override
	public boolean parseAttributes(XmlPullParser parser, String scope) {
		try{
			command = parser.getAttributeValue(null, "command");
			// A missing condition attribute falls back to 1, so the action runs unconditionally.
			conditionParam=new PropertyValue(host, null,parser.getAttributeValue(null, "condition"), 1f, null, false);
      String value = parser.getAttributeValue(null,"delay");
        // Without the attribute, delay keeps its existing value. A non-numeric value throws
        // NumberFormatException, which the catch below turns into a false return.
        if (value != null) this.delay = Integer.parseInt(value);
      delayParam=new PropertyValue(host, null,parser.getAttributeValue(null, "delayCondition"), 1f, null, false);
        parseSceneAttributes(parser);
        return true;
            }catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
  
  public CommandAction(AnimationHost animationHost) {
    super(animationHost);
  }
}
