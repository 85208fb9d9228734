/*
 * Wraps a receive node as a conditional operation tied to a QueueChannel; its check passes, by
 * returning null, only while that channel's buffer is empty.
 */
package app.bridge;

import channels.ChannelSymbols;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.h_2;

public final class ClosedSendCondition extends h_2.a_2 {
    public final QueueChannel owner;

    public ClosedSendCondition(QueueChannel.ReceiveNode node, QueueChannel channel) {
        super(node);
        this.owner = channel;
    }

    @Override
    public Symbol c(Object affected) {
        h_2 op = (h_2) affected;
        // A null result lets the operation go ahead, and a non-empty buffer gives CONDITION_FALSE
        // instead.
        return this.owner.isBufferEmpty() ? null : ChannelSymbols.CONDITION_FALSE;
    }
}
