package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import purchase.PurchaseStatus

internal class InAppPurchaseManager {
    /**
     * Null means no collection has started yet. Once collection starts, Loading replaces it.
     */
    private val skuInfoState = MutableStateFlow<Resource<PurchaseStatus>?>(null)
    private val fullPriceState = MutableStateFlow<Resource<SkuDetails>?>(null)

    private class SkuDetailsFlow(private val flow: Flow<SkuDetails>) : Flow<Resource<SkuDetails>?> {
        override suspend fun collect(collector: FlowCollector<Resource<SkuDetails>?>) {
            flow.collect(SkuDetailsFlowCollector(collector))
        }
        // Wraps each upstream SkuDetails in Resource.Success. Loading and Error states are added
        // by the caller, not here.
        class SkuDetailsFlowCollector(
            private val collector: FlowCollector<Resource.Success<SkuDetails>?>
        ) : FlowCollector<SkuDetails> {
            override suspend fun emit(value: SkuDetails) {
                collector.emit(Resource.Success(value))
            }
        }
    }

    private suspend fun <T> FlowCollector<Resource<T>?>.emitError(cause: Throwable) {
        emit(Resource.Error(cause))
    }

    private suspend fun <T> FlowCollector<Resource<T>?>.emitLoading() {
        emit(Resource.Loading)
    }

    private class PurchaseStatusFlow(private val flow: Flow<PurchaseStatus>) : Flow<Resource<PurchaseStatus>?> {
        override suspend fun collect(collector: FlowCollector<Resource<PurchaseStatus>?>) {
            flow.collect(PurchaseStatusFlowCollector(collector))
        }
        class PurchaseStatusFlowCollector(
            private val collector: FlowCollector<Resource.Success<PurchaseStatus>?>
        ) : FlowCollector<PurchaseStatus> {
            override suspend fun emit(value: PurchaseStatus) {
                collector.emit(Resource.Success(value))
            }
        }
    }

    private class FullPriceSkuDetailsFlow(private val flow: Flow<SkuDetails>) : Flow<Resource<SkuDetails>?> {
        override suspend fun collect(collector: FlowCollector<Resource<SkuDetails>?>) {
            flow.collect(FullPriceSkuDetailsFlowCollector(collector))
        }
        class FullPriceSkuDetailsFlowCollector(
            private val collector: FlowCollector<Resource.Success<SkuDetails>?>
        ) : FlowCollector<SkuDetails> {
            override suspend fun emit(value: SkuDetails) {
                collector.emit(Resource.Success(value))
            }
        }
    }

    // Emits Loading first, turns upstream failures into Error and publishes every result to the state
    private suspend fun collectSkuInfo(flow: Flow<Resource<PurchaseStatus>?>) {
        // catch sits after onStart, so a failure in the Loading emission or upstream becomes
        // Error. Exceptions thrown inside the final collector are not caught. After an error the
        // flow ends, and the state keeps Error until the next collection.
        flow.onStart { emitLoading() }
            .catch { emitError(it) }
            .collect(object : FlowCollector<Resource<PurchaseStatus>?> {
                override suspend fun emit(value: Resource<PurchaseStatus>?) {
                    skuInfoState.value = value
                }
            })
    }

    /**
     * Same sequence as collectSkuInfo, with results written to fullPriceState. For example,
     * Loading is followed by either Success or Error.
     */
    private suspend fun collectFullPriceSkuDetails(flow: Flow<Resource<SkuDetails>?>) {
        flow.onStart { emitLoading() }
            .catch { emitError(it) }
            .collect(object : FlowCollector<Resource<SkuDetails>?> {
                override suspend fun emit(value: Resource<SkuDetails>?) {
                    // Plain assignment keeps only the latest value. StateFlow skips a value equal
                    // to the current one.
                    fullPriceState.value = value
                }
            })
    }
}
