/*
 * Loads content lists for a content screen by type, publishes each list paired with its type
 * through LiveData, and drives the screen state (loading, normal, error, empty favorites) and the
 * tag list. getContent is the entry point: it skips work when the published list already belongs
 * to the requested type, otherwise sets a loading or normal state and sends the request to either
 * the favorites path or the typed path. Favorite backdrops are resolved separately by matching
 * stored favorites against the background list. Opening a font replaces the stored draft project
 * with a newly created one before the editor opens.
 */
package com.peltalia.leto.features.fonts.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltalia.leto.R
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsScreen
import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams
import com.peltalia.leto.features.collage.presentation.CollageScreen
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.cutback.presentation.CutBackScreen
import com.peltalia.leto.features.cutback.presentation.CutBackScreenParams
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.NoSuchContentItems
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.main.models.ToastRichMessage
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.projects.presentation.ProjectsScreen
import com.peltalia.leto.features.settings.presentation.SettingsParams
import com.peltalia.leto.features.settings.presentation.SettingsScreen
import com.peltalia.leto.features.stickers.presentation.StickersScreen
import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrash
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FontsViewModel @Inject constructor(
  private val router: AppRouter,
  private val appSettings: AppSettings,
  private val contentInteractor: ContentInteractor,
  private val contentStorage: ContentStorage,
  private val activityInteractionAssistant: ActivityInteractionAssistant,
  private val projectsInteractor: ProjectsInteractor,
  private val resourceProvider: ResourceProvider
) : BaseViewModel<FontsState>(FontsState(), router) {


  /**
   * The type is kept next to the list so getContent can tell whether the published list already
   * matches a requested screen.
   */
  private val _items = MutableLiveData<Pair<List<BaseContent>, TypeContentScreen>>()
  val items: LiveData<Pair<List<BaseContent>, TypeContentScreen>> = _items

  /**
   * Each backdrop is paired with the position read from the stored favorite entry, not its index
   * in the background list.
   */
  private val _backdrops: MutableLiveData<List<Pair<BackgroundItem, Int>>> =
    MutableLiveData()
  val backdropsFavorite: LiveData<List<Pair<BackgroundItem, Int>>> = _backdrops

  /**
   * With forceRefresh false and a matching non-empty published list, no request is made at all;
   * otherwise the state is set first and the load result later moves it to normal, error or empty
   * favorites.
   */
  fun getContent(type: TypeContentScreen, forceRefresh: Boolean = false) {
    val forceReload = forceRefresh
    val currentValue = _items.value
    // Example: items hold five stickers for STICKER and STICKER is requested again without force,
    // so only the state becomes NORMAL. A published empty list never takes this shortcut.
    if (!forceReload && currentValue != null && currentValue.second == type && currentValue.first.isNotEmpty()) {
      updateState { it.copy(screenState = FontsScreenState.NORMAL) }
      return
    }

    if (forceReload) {
      // The cache is cleared before the state choice below, which asks hasCachedContent.
      contentInteractor.clearContentCache()
    }

    // Loading is shown when forced, when the type has no cached content, or when settings flag an
    // update; otherwise the screen shows normal at once while the request runs.
    if (forceReload || !contentInteractor.hasCachedContent(type) || appSettings.isUpdateNeed()) {
      updateState { it.copy(screenState = FontsScreenState.LOADING) }
    } else {
      updateState { it.copy(screenState = FontsScreenState.NORMAL) }
    }

    // FAVORITES collects from every content type; every other type loads through the typed path
    // with the same force flag.
    when (type) {
      TypeContentScreen.FAVORITES -> getFavoriteContent()
      else -> getContentByType(type, forceReload)
    }
  }

  fun isAddFontPremiumActive(): Boolean =
    SubscriptionManager.hasAccess(PremiumFeature.CUSTOM_FONT)

  fun navigateToCollage() {
    navigateTo(CollageScreen())
  }

  /**
   * The position is only passed on for backgrounds; both font kinds go through a fresh draft
   * project instead of a direct screen.
   */
  fun navigateToContentViewer(content: BaseContent, position: Int = 0) {
    when (content) {
      is StickerItem -> navigateTo(
        StickersScreen(StickersScreenParams(content))
      )

      is TextFontItem -> openFontInDraftProject(content)
      is StaticFontItem -> openFontInDraftProject(content)
      is BackgroundItem -> navigateTo(BackgroundsScreen(BackgroundScreenParams(content, position)))
    }
  }

  fun navigateToNewProject() {
    navigateTo(EditorScreen(EditorParams()))
  }

  fun navigateToProfile(typeScreen: TypeContentScreen) {
    navigateTo(SettingsScreen(SettingsParams(typeScreen)))
  }

  fun navigateToProjects() {
    navigateTo(ProjectsScreen)
  }

  fun navigateToSubscribe() {
    router.navigateTo(
      SubscribeScreen(
        SubscribeParams(
          if (appSettings.isCloudPaymentAvailable()) SubscriptionType.CLOUDPAYMENT else SubscriptionType.GOOGLEPLAY,
          CallPath.ONBOARDING
        )
      )
    )
  }

  fun openCutBack(filePath: String) {
    navigateTo(CutBackScreen(CutBackScreenParams(filePath)))
  }

  /**
   * Requests backgrounds without force, casts each item to BackgroundItem, then walks the stored
   * favorites in their stored order. Example: favorites with ids 3 (position 0) and 9 (position 1)
   * against a list holding only id 3 give [(item 3, 0)]; id 9 is dropped.
   */
  fun requestFavoriteBackdrops() {
    execute(
      single = contentInteractor.requestContent(TypeContentScreen.BACKGROUND, false).map { backdrops ->
        val backgroundItems = backdrops.map { it as BackgroundItem }
        val favoriteBackdrops = contentStorage.getFavoriteBackdrops()
        favoriteBackdrops.map { backdrop ->
          backgroundItems.firstOrNull { it.id == backdrop.id }?.let { it to backdrop.position }
        }.filterNotNull()
      },
      onSuccess = { backdrops ->
        // An empty result is published too, so observers learn that the favorites became empty.
        _backdrops.value = backdrops
      },
      onError = { error -> recordCrash(error) }
    )
  }

  fun showMessage(text: ToastRichMessage) {
    activityInteractionAssistant.showToastMessage(text)
  }

  /**
   * Same tag request as in getContentByType but never forced; any error resets the tags to an
   * empty list.
   */
  fun updateTags(type: TypeContentScreen) {
    execute(
      observable = contentInteractor.requestTags(type, false),
      onSuccess = { tags ->
        updateState {
          it.copy(
            tags = tags
          )
        }
      },
      onError = {
        updateState {
          it.copy(
            tags = listOf()
          )
        }
      },
      onComplete = { }
    )
  }

  private fun getContentByType(type: TypeContentScreen, forceReload: Boolean = false) {
    // A pending update from settings forces a refresh just like an explicit reload.
    val shouldForceRefresh = forceReload || appSettings.isUpdateNeed()
    // True only when cached data exists and no refresh is forced; it selects the trampoline
    // scheduler, which runs on the current thread, while uncached loads use the io scheduler.
    val hasCachedData = contentInteractor.hasCachedContent(type) && !shouldForceRefresh
    
    val contentObservable = contentInteractor.requestContent(type, shouldForceRefresh)
      .map { list ->
        // Skip user fonts without a loaded typeface
        if (type == TypeContentScreen.TEXT_FONT) {
            // The cast relies on every item returned for TEXT_FONT being a TextFontItem; user
            // fonts whose typeface is still null are dropped.
            list.filter { (it as TextFontItem).let { item ->
                !(item.isUserFont && item.typeface == null)
            } }
        } else list
      }

    execute(
      single = contentObservable,
      onSuccess = { list ->
        if (list.isEmpty()) {
          // An empty list counts as an error; with a null error the texts depend only on
          // connectivity.
          val (title, message) = resolveContentErrorTexts(null)
          updateState { it.copy(screenState = FontsScreenState.ERROR, title = title, message = message) }
        } else {
          updateState { it.copy(screenState = FontsScreenState.NORMAL) }
          _items.postValue(list to type)
        }
      },
      onError = { error ->
        if (error is NoSuchContentItems) {
          // Both error branches set the same state; NoSuchContentItems is also written to the
          // debug console.
          debugConsole(error)
          val (title, message) = resolveContentErrorTexts(error)
          updateState { it.copy(screenState = FontsScreenState.ERROR, title = title, message = message) }
        } else {
          val (title, message) = resolveContentErrorTexts(error)
          updateState { it.copy(screenState = FontsScreenState.ERROR, title = title, message = message) }
        }
      },
      scheduler = if (hasCachedData) Schedulers.trampoline() else Schedulers.io()
    )

    // Tags load alongside the content with the same refresh flag, so a forced reload refreshes
    // both.
    execute(
      observable = contentInteractor.requestTags(type, shouldForceRefresh),
      onSuccess = { tags ->
        updateState { it.copy(tags = tags) }
      },
      onError = {
        updateState { it.copy(tags = listOf()) }
      },
      onComplete = { }
    )
  }

  /**
   * Each content type is requested without force and filtered by the stored favorite flag; partial
   * lists collect in a local list that is published only on completion. flatMapSingle merges
   * results as they arrive, so the combined order across types is not fixed. An error from any
   * type ends the stream with the error state, and onComplete then does not run.
   */
  private fun getFavoriteContent() {
    val totalFavoriteContent = mutableListOf<BaseContent>()
    execute(
      observable = Observable.just(TypeContentScreen.values().asList())
        .flatMap { Observable.fromIterable(it) }
        .flatMapSingle { contentInteractor.requestContent(it, false) }
        .map {
          it.filter { item ->
            contentStorage.isContentFavorite(item)
          }
        },
      onSuccess = {
        totalFavoriteContent.addAll(it)
      },
      onError = {
        val (title, message) = resolveContentErrorTexts(it)
        updateState { state -> state.copy(screenState = FontsScreenState.ERROR, title = title, message = message) }
      },
      onComplete = {
        // Favourite backdrops show in their own strip, so the screen is empty only without them too.
        if (totalFavoriteContent.isEmpty() && contentStorage.getFavoriteBackdrops().isEmpty()) {
          // The list is published in both branches, so observers replace any stale items even when
          // nothing is favorited.
          updateState { it.copy(screenState = FontsScreenState.EMPTY_LIST_FAVORITES) }
          _items.postValue(Pair(totalFavoriteContent, TypeContentScreen.FAVORITES))
        } else {
          updateState { it.copy(screenState = FontsScreenState.NORMAL) }
          _items.postValue(Pair(totalFavoriteContent, TypeContentScreen.FAVORITES))
        }
      }
    ).addTo(disposables)
  }

  private fun openFontInDraftProject(content: BaseContent) {
    val correctId = content.getCorrectId(content.id)
    // Content that is neither font kind returns here before any project is deleted or created.
    val targetType = when (content) {
      is TextFontItem -> TypeContentScreen.TEXT_FONT
      is StaticFontItem -> TypeContentScreen.STATIC_FONT
      else -> return
    }

    val draftId = appSettings.getDraftProjectId()
    // A failed deletion is turned into true so a new draft is still created; with no stored draft
    // the step is skipped.
    val cleanupSingle = if (draftId != null) {
      projectsInteractor.deleteProjectById(draftId)
        .map { it }
        .onErrorReturnItem(true)
    } else {
      Single.just(true)
    }

    execute(
      single = cleanupSingle.flatMap {
        // The new project id is saved as the draft id before the editor opens with the font id and
        // type; on failure the error is recorded and no navigation happens.
        projectsInteractor.createProject("Draft", "root")
      },
      onSuccess = { projectId ->
        appSettings.setDraftProjectId(projectId)
        navigateTo(
          EditorScreen(
            EditorParams(
              projectId = projectId,
              fontId = correctId,
              fontType = targetType
            )
          )
        )
      },
      onError = { error -> recordCrash(error) }
    )
  }

  /**
   * Connectivity is checked first, so being offline always yields the no-internet texts whatever
   * the error; online, both remaining branches give the loading texts. Example: a null error while
   * connected gives the loading title and message.
   */
  private fun resolveContentErrorTexts(error: Throwable?): Pair<String, String> {
    return when {
      !resourceProvider.isConnected() ->
        resourceProvider.getString(R.string.content_error_no_internet_title) to
          resourceProvider.getString(R.string.content_error_no_internet_message)

      error is NoSuchContentItems ->
        resourceProvider.getString(R.string.content_error_loading_title) to
          resourceProvider.getString(R.string.content_error_loading_message)

      else ->
        resourceProvider.getString(R.string.content_error_loading_title) to
          resourceProvider.getString(R.string.content_error_loading_message)
    }
  }
}
