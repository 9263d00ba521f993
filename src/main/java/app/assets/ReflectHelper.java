/*
 * Calls a named method of a named class by reflection, and logs the failure and returns null on
 * any exception.
 */
package app.assets;

import java.lang.reflect.Method;

import app.util.crypto.StringDecrypt;

/**
 * JAVA Reflection tool
 * */

public class ReflectHelper {

  public static Object invokeMethod(String className, String methodName, Object... args) {
    try {
      Class aClass = Class.forName(className);
      Class[] classes = new Class[args.length];
      for (int i = 0; i < args.length; i++) {
        // Parameter types are the arguments' runtime classes, so the lookup needs a declared
        // method with exactly those types.
        classes[i] = args[i].getClass();
      }

      Method method = aClass.getDeclaredMethod(methodName, classes);
      method.setAccessible(true);
      // The Class object is passed as the receiver, which invoke ignores for static methods.
      return method.invoke(aClass, args);
    }
    catch (Exception e) {
      String str = StringDecrypt.decrypt(new byte[]{}, 84) + className + StringDecrypt.decrypt(new byte[]{}, 42) + methodName + StringDecrypt.decrypt(new byte[]{}, 116);
      Logger.debugThrowable(StringDecrypt.decrypt(new byte[]{}, 141), str, e);
      return null;
    }
  }
}
