/*
 * Callback that receives a command id, a status and an optional payload.
 */
package newv.szy.callback;

public interface ResponseListener
{
    public abstract void onResult(int i, int j, Object obj);
}
