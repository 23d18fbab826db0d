/*
 * Loads jackpot data from a lazily created repository and reports progress, results and errors to
 * the view interactor. Each call adds its subscription to the shared CompositeDisposable. Company
 * loads drop entries with no jackpots. Detail loads flatten every jackpot of every data entry and
 * deliver them one at a time.
 */
package rax.akash.footballpredict.ui.jackpot.workerImpl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import rax.akash.footballpredict.models.Jackpot
import rax.akash.footballpredict.ui.jackpot.interactor.JackpotViewInteractor
import rax.akash.footballpredict.ui.jackpot.repository.JackpotPredictionRepo
import rax.akash.footballpredict.ui.jackpot.repositoryImpl.JackpotPredictionRepoImpl
import rax.akash.footballpredict.ui.jackpot.worker.JackpotWorker

class JackpotWorkerImpl(private val viewInteractor: JackpotViewInteractor) : JackpotWorker {

    override val disposable = CompositeDisposable()

    private val repo:JackpotPredictionRepo by lazy { JackpotPredictionRepoImpl() }

    override fun getCompanyDetail() {
        disposable.add(repo.getCompany()
            .doOnSubscribe { viewInteractor.showProgress() }
            // keep only companies that have at least one jackpot
            .map { data->
                val filteredData = ArrayList<Jackpot.Data>()
                // The response's own data list is replaced, so the same object is emitted with
                // only the filtered entries.
                data.data
                    .filter { !it.jackpot.isEmpty() }
                    .forEach{
                            filteredData.add(it)
                    }
                data.data = filteredData
                data
            }
            .subscribe({
                // If success is false, the view gets neither data nor an error, and only the
                // progress indicator is hidden.
                if(it.success){
                    viewInteractor.setCompanyDetail(it)
                }
                viewInteractor.hideProgress()
            },{
                viewInteractor.showError(it.localizedMessage)
                viewInteractor.hideProgress()
            })
        )

    }

    override fun getJackpotDetail(bid: String) {
        disposable.add(repo.getJackpot(bid)
            .toObservable()
            .flatMap { if(it.success) Observable.just(it) else Observable.error(Throwable("Sorry something went wrong"))}
            .flatMapIterable { it.data }
            .flatMapIterable { it.jackpot }
            .doOnSubscribe { viewInteractor.showProgress() }
            .subscribe({
            // This runs once per jackpot, so hideProgress follows each item. If the lists are
            // empty, neither line runs, because completion is not handled.
            viewInteractor.setJackpotDetail(it)
                viewInteractor.hideProgress()
        },{
            viewInteractor.showError(it.localizedMessage)
            viewInteractor.hideProgress()
        }))
    }
}
