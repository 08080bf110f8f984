// Stand-in for the WebSync chat extension (fm.websync.chat), which no registry serves: written from the project's callers.
package fm.websync.chat;

import fm.websync.BaseSuccessArgs;

public class LeaveSuccessArgs extends BaseSuccessArgs {
}
