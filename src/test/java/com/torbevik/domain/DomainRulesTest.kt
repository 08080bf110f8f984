/*
 * Unit tests under Robolectric that build the storage helper, data store and Gson by hand from the
 * DI modules and check domain rules without the app's injection graph. The rules checked are
 * set-change notifications, settings that survive a restart, log-in parameter parsing, which
 * survey answers are posted, and removal from a list of choices. The fields are built in a fixed
 * order, each from the one before, and the later tests reuse them to make managers and adapters
 * directly.
 */
package com.torbevik.domain

import android.app.Application
import android.content.Context
import com.torbevik.di.module.DataModule
import com.torbevik.di.module.DomainModule
import com.torbevik.di.module.StorageModule
import com.torbevik.domain.collection.MutableObservableSet
import com.torbevik.domain.models.Parameters
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.QuestionInput
import com.torbevik.domain.models.QuestionType
import com.torbevik.domain.models.SurveyScreenModel
import com.torbevik.domain.models.UserParams
import com.torbevik.ui.exam.survey.NextActionCallback
import com.torbevik.ui.exam.survey.list.QuestionAdapter
import com.torbevik.ui.exam.survey.list.holder.choice_holder.ChoiceAdapter
import com.torbevik.ui.exam.survey.listener.RemovedAllListener
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DomainRulesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The persisted-settings test writes through this helper and then corrupts a value through it,
     * so its managers must share this one instance.
     */
    private val storageHelper = StorageModule().provideStorageHelper(context)
    private val dataStore = DataModule().provideDataStore(storageHelper)
    /**
     * Gson comes from the data store, so it is built last.
     */
    private val gson = DataModule().provideGson(dataStore)

    @Test
    fun anObservableSetTellsItsListenersOnlyOfRealChanges() {
        val set = MutableObservableSet<String>()
        val seen = mutableListOf<Set<String>>()
        // toSet takes a copy at each call, so the list keeps the contents as they were at that
        // moment.
        set.addOnSetChangedListener { seen += it.toSet() }

        // Trace: add "a" gives {a}; the second add, the removal of absent "b" and the second clear
        // change nothing; add "b" gives {a, b}; the iterator removal gives {b}; the first clear
        // gives {}. That makes four notifications in all.
        set.add("a")
        set.add("a")
        set.remove("b")
        set.add("b")
        // A removal through the iterator must notify too; the expected {b} relies on the iterator
        // yielding "a" first.
        set.iterator().apply { next(); remove() }
        set.clear()
        set.clear()

        assertEquals(listOf(setOf("a"), setOf("a", "b"), setOf("b"), emptySet()), seen)
    }

    /** The guide links and server texts saved at log-in are read back after a restart; unreadable data counts as unsaved. */
    @Test
    fun persistedSettingsOutliveARestart() {
        val domain = DomainModule()
        val saved = domain.provideSettingsPersistedManager(storageHelper, gson)
        saved.saveParams(UserParams().apply { setupGuideUrl = "https://guide.test/setup"; enableExternalInstructions = true })
        saved.saveResources(mapOf("PASSWORD_POLICY_DESCRIPTION" to "Eight characters"))

        // A second manager over the same storage helper stands for a restart, so the values must
        // come from storage rather than from the first manager's memory.
        val restarted = domain.provideSettingsPersistedManager(storageHelper, gson)
        assertEquals("https://guide.test/setup", restarted.getPersistedParams()?.setupGuideUrl)
        assertEquals(true, restarted.getPersistedParams()?.enableExternalInstructions)
        // The pairing guide link was never set, so it stays null after reading back.
        assertNull(restarted.getPersistedParams()?.pairingGuideUrl)
        assertEquals("Eight characters", restarted.getServerResource("PASSWORD_POLICY_DESCRIPTION"))

        // Broken JSON under the stored key makes a fresh manager return null instead of throwing.
        storageHelper.setStringData("PERSISTED_USER_PARAMS", "{broken")
        assertNull(domain.provideSettingsPersistedManager(storageHelper, gson).getPersistedParams())
    }

    /** The web sync domain key and domain name sent in the log-in parameters each land in their own setting. */
    @Test
    fun webSyncDomainKeyAndNameKeepTheirPlaces() {
        // Gson maps each upper-case JSON key to its own property; the assertion fails if the two
        // values swap or share a field.
        val params = gson.fromJson("""{"WEB_SYNC_DOMAIN_KEY":"key-1","WEB_SYNC_DOMAIN_NAME":"sync.test"}""", Parameters::class.java)
        assertEquals(listOf("key-1", "sync.test"), listOf(params.webSyncDomainKey, params.webSyncServerDomainName))
    }

    /** The symptoms survey posts only the answers whose trigger question was selected. */
    @Test
    fun aSurveyPostsOnlyTheAnswersItsSelectionsLeadTo() {
        val data = DataModule()
        val retrofit = data.provideRetrofit(dataStore, OkHttpClient(), data.provideCallAdapterFactory(emptySet()), gson)
        val surveys = DomainModule().provideSurveyManager(data.provideSurveyRepository(data.provideSurveyApi(retrofit), gson), dataStore, gson)
        // Only the item maps matter here; the test reads them back through surveyScreenDatas.
        fun screen(vararg items: Map<String, String>) = SurveyScreenModel("", "", "", false, null, true, "", items.toList(), null)

        // Two trigger checkboxes, marked by dependsOnMe: COUGH is selected and FEVER is not.
        val triggers = screen(
            mapOf("type" to "checkBox", "code" to "COUGH", "dependsOnMe" to "true", "bool_ui_is_selected" to "true"),
            mapOf("type" to "checkBox", "code" to "FEVER", "dependsOnMe" to "true", "bool_ui_is_selected" to "false"),
        )
        // COUGH_DAYS follows the selected COUGH and is kept. FEVER_TEMP follows the unselected
        // FEVER and is dropped. The PAIN group posts its selected choice's code under the group
        // code.
        val details = screen(
            mapOf("type" to "textInput", "code" to "COUGH_DAYS", "dependsOn" to "COUGH", "string_ui_answer" to "3"),
            mapOf("type" to "textInput", "code" to "FEVER_TEMP", "dependsOn" to "FEVER", "string_ui_answer" to "39"),
            mapOf("type" to "singleChoiceText", "groupCode" to "PAIN", "code" to "MILD", "title" to "Mild", "bool_ui_is_selected" to "true"),
            mapOf("type" to "singleChoiceText", "groupCode" to "PAIN", "code" to "STRONG", "title" to "Strong", "bool_ui_is_selected" to "false"),
        )

        val answers = surveys.generateArraySurvey(listOf(triggers, details)).map { it as Map<*, *> }
        // A created-date entry always comes first, ahead of the answers.
        assertEquals("TYTO_SYMPTOMS_CREATED_DATE", answers[0]["code"])
        // The selected checkbox posts "1", the text input posts its answer, and unselected items
        // post nothing; that leaves three entries after the date.
        assertEquals(
            listOf("COUGH" to "1", "COUGH_DAYS" to "3", "PAIN" to "MILD"),
            answers.drop(1).map { it["code"] to it["value"] }
        )
        // A screen holding only the unselected FEVER checkbox yields an empty symptoms string.
        assertEquals("", surveys.generateSymptoms("symptoms", listOf(screen(triggers.surveyScreenDatas[1])), false))
    }

    /** A survey answer removed from its list of choices leaves the list; removing the last one is reported. */
    @Test
    fun aRemovedChoiceLeavesItsList() {
        // The question adapter is built only to supply the dependency manager the choice adapter
        // needs, so its callbacks do nothing.
        val questions = QuestionAdapter(object : NextActionCallback { override fun onNextAction() {} },
            object : QuestionAdapter.DependenciesUpdatedListener { override fun onBeforeDependenciesUpdated() {}; override fun onAfterDependenciesUpdated() {} })
        val choices = ChoiceAdapter(questions.listAdapterDependencyManager)
        var allRemoved = false
        choices.removedAllListener = object : RemovedAllListener { override fun onAllItemsRemoved() { allRemoved = true } }
        val aspirin = QuestionInput(mutableMapOf("string_ui_question" to "Aspirin", "bool_ui_is_deletable" to "true"))
        val ibuprofen = QuestionInput(mutableMapOf("string_ui_question" to "Ibuprofen", "bool_ui_is_deletable" to "true"))
        choices.setItems(QuestionEntry(QuestionType.MULTY_CHOICE_QUESTION, mutableListOf(aspirin, ibuprofen)))

        // Removing one of two deletable inputs leaves the other in the filtered list. Removing the
        // last one empties the adapter and fires the removed-all listener.
        choices.onRemove(aspirin)
        assertEquals(listOf(ibuprofen), choices.displayItemsAfterFiltering)
        choices.onRemove(ibuprofen)
        assertEquals(0, choices.itemCount)
        assertTrue(allRemoved)
    }
}
