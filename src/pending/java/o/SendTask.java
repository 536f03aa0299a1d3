/*
 * A request that, when started, reads the string result of an earlier task, has the RPC client
 * fill a Bundle with it, a sender derived from the client's source and a "*" argument, sends the
 * Bundle and maps the reply through ResponseContinuation.
 */
package o;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

final class SendTask implements TaskRequests.Request {
    private final SessionHolder holder;
    private final Task task;

    SendTask(SessionHolder sessionHolder, Task task) {
        this.holder = sessionHolder;
        this.task = task;
    }

    @Override
    public final Task start() {
        SessionHolder sessionHolder = this.holder;
        Task task = this.task;
        RpcClient client = sessionHolder.rpcClient;
        // getResult throws unless the task completed successfully, so start must follow that
        // completion.
        String result = (String) task.getResult();
        String sender = RequestIds.senderFor(client.source);
        Bundle bundle = new Bundle();
        client.fillRequest(result, sender, "*", bundle);
        // Runnable::run runs the continuation inline on the thread that completes the send.
        return client.rpc.send(bundle).continueWith(Runnable::run, new ResponseContinuation(client));
    }
}
