// Stand-in for com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
// (AwesomeDialog): the action a dialog button runs.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}
