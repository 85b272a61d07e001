/*
 * Handles taps on links inside session rows. A link with scheme "problem" carries a numeric FAQ id
 * as its host. The matching FAQInfo record is loaded, and its question and then its answer are
 * added to the conversation and saved. Any other link goes to DeepLinkHandler, and an activity
 * starts only when the handler accepts the URI and yields an intent.
 */
package unnamed;

import android.net.Uri;

import com.jalvotra.moneymgr.app.act.FeedBackActivity;

class FeedBackLinkHandler implements SpanClickListener {
    final SessionItemHolder holder;
    FeedBackLinkHandler(SessionItemHolder holder) { this.holder = holder; }
    @Override
    public void onLinkClicked(Uri uri) {
       if ( uri.getScheme().equals( "problem" )){
          // Long.valueOf throws NumberFormatException if the host is not a decimal number.
          Long id = Long.valueOf( uri.getHost() );
           FAQInfo record = this.holder.activity.getDatabaseController().getDaoSession().load( FAQInfo.class, id );
           if ( record != null  ){
               FeedBackActivity.addOwnMessageTo( holder.activity, record.getQuestion());
               FeedBackActivity.saveMessageTo( holder.activity, record.getQuestion(), true , true);
               FeedBackActivity.addServiceMessageTo( holder.activity, record.getAnswer());
               FeedBackActivity.saveMessageTo( holder.activity, record.getAnswer(), false ,true );
           }
       }else{
           DeepLinkHandler h = new DeepLinkHandler(holder.activity, uri.toString());
           if ( h.handleUri() && h.getIntent() != null ){
               holder.activity.startActivity( h.getIntent() );
           }
       }
    }
}
