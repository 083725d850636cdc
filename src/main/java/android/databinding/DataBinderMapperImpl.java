/*
 * Maps layout resource IDs to binding classes and back, for 85 layouts of the app. getDataBinder
 * takes a root view and its layout ID, checks the view's tag against the one tag string accepted
 * for that layout, and builds the matching binding object around the view. getLayoutId does the
 * reverse, turning a tag string into the layout ID, with 0 for anything it does not know.
 * convertBrIdToString turns a binding property index into its name through a one-entry table. The
 * class keeps no instance state, so calls can come in any order and one instance can serve every
 * lookup.
 */
package android.databinding;

import android.view.View;

import com.galdarix.tatahome.databinding.ActivityAddNewDeviceBinding;
import com.galdarix.tatahome.databinding.ActivityAddNewDeviceByShareBinding;
import com.galdarix.tatahome.databinding.ActivityAddNewDeviceConnectSuccessBinding;
import com.galdarix.tatahome.databinding.ActivityAddNewDeviceConnectingBinding;
import com.galdarix.tatahome.databinding.ActivityAddNewDevicePrepareBinding;
import com.galdarix.tatahome.databinding.ActivityAddNewDeviceSelectWifiBinding;
import com.galdarix.tatahome.databinding.ActivityAddressManagementBinding;
import com.galdarix.tatahome.databinding.ActivityAllRankingBinding;
import com.galdarix.tatahome.databinding.ActivityAvatarDetailBinding;
import com.galdarix.tatahome.databinding.ActivityDeviceFeedbackBinding;
import com.galdarix.tatahome.databinding.ActivityExchangeRecordBinding;
import com.galdarix.tatahome.databinding.ActivityExchangesBinding;
import com.galdarix.tatahome.databinding.ActivityGonggaoMessageBinding;
import com.galdarix.tatahome.databinding.ActivityIntegralDetailBinding;
import com.galdarix.tatahome.databinding.ActivityIntegralGoodsExchangeBinding;
import com.galdarix.tatahome.databinding.ActivityIntegralShopBinding;
import com.galdarix.tatahome.databinding.ActivityLoginBinding;
import com.galdarix.tatahome.databinding.ActivityMemberGradeBinding;
import com.galdarix.tatahome.databinding.ActivityMessageBinding;
import com.galdarix.tatahome.databinding.ActivityMessageDetailBinding;
import com.galdarix.tatahome.databinding.ActivityMyOrderBinding;
import com.galdarix.tatahome.databinding.ActivityNewHistoryRecordBinding;
import com.galdarix.tatahome.databinding.ActivityNotificationBinding;
import com.galdarix.tatahome.databinding.ActivityPartWastageBinding;
import com.galdarix.tatahome.databinding.ActivityPerfectInfoBinding;
import com.galdarix.tatahome.databinding.ActivityPersonInfoBinding;
import com.galdarix.tatahome.databinding.ActivityRankingListBinding;
import com.galdarix.tatahome.databinding.ActivityRecordDetailBinding;
import com.galdarix.tatahome.databinding.ActivityResetPwdBinding;
import com.galdarix.tatahome.databinding.ActivityShareDeviceBinding;
import com.galdarix.tatahome.databinding.ActivityShareMessageBinding;
import com.galdarix.tatahome.databinding.ActivitySystemMessageBinding;
import com.galdarix.tatahome.databinding.ChildItemPartWastageBinding;
import com.galdarix.tatahome.databinding.ChildMyOrderBinding;
import com.galdarix.tatahome.databinding.DialogAddNewDeviceNameBinding;
import com.galdarix.tatahome.databinding.DialogAddNewReceiverAddressBinding;
import com.galdarix.tatahome.databinding.DialogAlertClickBinding;
import com.galdarix.tatahome.databinding.DialogAppointmentBinding;
import com.galdarix.tatahome.databinding.DialogDeleteAddressBinding;
import com.galdarix.tatahome.databinding.DialogDeviceListPopBinding;
import com.galdarix.tatahome.databinding.DialogHistoryMapBinding;
import com.galdarix.tatahome.databinding.DialogListPopBinding;
import com.galdarix.tatahome.databinding.DialogSetCleanModeBinding;
import com.galdarix.tatahome.databinding.DialogSetCleanModeNewBinding;
import com.galdarix.tatahome.databinding.FragmentDeviceManageBinding;
import com.galdarix.tatahome.databinding.FragmentHistoryRecordBinding;
import com.galdarix.tatahome.databinding.FragmentInteractionBinding;
import com.galdarix.tatahome.databinding.FragmentProfileBinding;
import com.galdarix.tatahome.databinding.FragmentRobotCleanBinding;
import com.galdarix.tatahome.databinding.FragmentRobotControlPadBinding;
import com.galdarix.tatahome.databinding.FragmentRobotTraceRoutineBinding;
import com.galdarix.tatahome.databinding.HeaderAllRankingBinding;
import com.galdarix.tatahome.databinding.HeaderIntegralDetailBinding;
import com.galdarix.tatahome.databinding.HeaderInteractionViewflipperBinding;
import com.galdarix.tatahome.databinding.HeaderItemHistoryBinding;
import com.galdarix.tatahome.databinding.HeaderMyRankingBinding;
import com.galdarix.tatahome.databinding.ItemEquipmentExchangesBinding;
import com.galdarix.tatahome.databinding.ItemExchangeRecordBinding;
import com.galdarix.tatahome.databinding.ItemHistoryRecordBinding;
import com.galdarix.tatahome.databinding.ItemIntegralDetailBinding;
import com.galdarix.tatahome.databinding.ItemIntegralExchangeBinding;
import com.galdarix.tatahome.databinding.ItemIntegralSignInBinding;
import com.galdarix.tatahome.databinding.ItemInterestBinding;
import com.galdarix.tatahome.databinding.ItemMessageTypeBinding;
import com.galdarix.tatahome.databinding.ItemMyOrderBinding;
import com.galdarix.tatahome.databinding.ItemPartWastageBinding;
import com.galdarix.tatahome.databinding.ItemRankingBinding;
import com.galdarix.tatahome.databinding.ItemRvAddressChooseBinding;
import com.galdarix.tatahome.databinding.ItemRvAddressManageBinding;
import com.galdarix.tatahome.databinding.ItemRvAppointmentBinding;
import com.galdarix.tatahome.databinding.ItemRvDeviceMemberBinding;
import com.galdarix.tatahome.databinding.ItemRvHistoryRecordBinding;
import com.galdarix.tatahome.databinding.ItemRvIntegralGoodsBinding;
import com.galdarix.tatahome.databinding.ItemRvIntegralHistoryBinding;
import com.galdarix.tatahome.databinding.ItemRvIntegralStatBinding;
import com.galdarix.tatahome.databinding.ItemRvInteractionRankBinding;
import com.galdarix.tatahome.databinding.ItemRvNotificationBinding;
import com.galdarix.tatahome.databinding.ItemRvNotificationTypeListBinding;
import com.galdarix.tatahome.databinding.ItemRvPartWastageBinding;
import com.galdarix.tatahome.databinding.ItemShareMessageBinding;
import com.galdarix.tatahome.databinding.ItemSignInBinding;
import com.galdarix.tatahome.databinding.ItemSystemMessageBinding;
import com.galdarix.tatahome.databinding.LayoutDialogCommonBinding;
import com.galdarix.tatahome.databinding.LayoutDialogDevAlarmBinding;
import com.galdarix.tatahome.databinding.LayoutInteractionFragmentHeaderBinding;

/**
 * Overrides the data binding library's DataBinderMapper with two lookup tables written as switch
 * statements: layout ID to binding constructor, and tag string to layout ID. The only static data
 * is the array in InnerBrLookup. To add a layout, give it a case in getDataBinder (with its tag
 * check and binding class), a matching case in getLayoutId, and an import for the binding class;
 * leaving out either case makes one lookup direction fail while the other still works.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and sets nothing, because every method reads only its parameters, the
   * R.layout constants and InnerBrLookup.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns a new binding for a single root view, selected by layoutId. For a known layout it
   * returns a binding only when the view's tag is exactly "layout/<name>_0"; a null tag throws
   * RuntimeException and any other tag throws IllegalArgumentException. For a layoutId matching no
   * case it returns null instead of throwing, so callers must handle null. The component argument
   * is passed unchanged to the binding constructor, and this method never reads it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A switch on int needs constant case labels, so every R.layout field used below has to be a
    // compile-time constant; two layouts with the same ID value would not compile. The order of
    // the cases does not affect which one matches.
    switch(layoutId) {
      // Every case follows the same four steps: read the root view's tag, reject a null tag,
      // compare the tag against the single accepted string for this layout, and either construct
      // the binding or throw. The layout name appears three times in each case (tag literal,
      // binding class, error message), and all three must change together when a layout is
      // renamed.
      case  com.galdarix.tatahome.R.layout.activity_add_new_device: {
        // The tag is read from the view on each call and not cached here, so a tag changed on the
        // view after inflation is what gets checked.
        Object tag = view.getTag();
        // Checking for null first gives a missing tag its own error, separate from a wrong tag. It
        // throws plain RuntimeException, while a mismatch throws IllegalArgumentException, a
        // subclass of it; code that catches only IllegalArgumentException will not catch the
        // missing-tag case.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Putting the string literal first means equals is never called on a null or non-String
        // tag. A tag set to an Integer or any other object is simply unequal, so it falls through
        // to the IllegalArgumentException below rather than causing a ClassCastException.
        if ("layout/activity_add_new_device_0".equals(tag)) {
          // Each successful call builds a new binding instance; nothing here reuses an earlier
          // binding for the same view.
          return new ActivityAddNewDeviceBinding(component, view);
        }
        // String concatenation calls the tag's toString, so a non-String tag still gets described
        // in the message. Example: layoutId activity_add_new_device with tag
        // "layout/activity_add_new_device_1" gives "The tag for activity_add_new_device is
        // invalid. Received: layout/activity_add_new_device_1".
        throw new IllegalArgumentException("The tag for activity_add_new_device is invalid. Received: " + tag);
      }
      // The tag must match the layout named by layoutId, not just any layout in this switch. A
      // view tagged "layout/activity_add_new_device_prepare_0" but passed with the by_share layout
      // ID fails equals here and throws, even though that tag is valid for the prepare case
      // further down.
      case  com.galdarix.tatahome.R.layout.activity_add_new_device_by_share: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_new_device_by_share_0".equals(tag)) {
          return new ActivityAddNewDeviceByShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_device_by_share is invalid. Received: " + tag);
      }
      // Matching uses whole-string equality, so names sharing a prefix do not collide. The tag
      // "layout/activity_add_new_device_0" is rejected here, and only
      // "layout/activity_add_new_device_connect_success_0" is accepted for this layout.
      case  com.galdarix.tatahome.R.layout.activity_add_new_device_connect_success: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_new_device_connect_success_0".equals(tag)) {
          return new ActivityAddNewDeviceConnectSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_device_connect_success is invalid. Received: " + tag);
      }
      // The connecting layout and the connect_success layout above differ in one word of their
      // names, but they have separate IDs, tags and binding classes, and each case accepts only
      // its own tag.
      case  com.galdarix.tatahome.R.layout.activity_add_new_device_connecting: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_new_device_connecting_0".equals(tag)) {
          return new ActivityAddNewDeviceConnectingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_device_connecting is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_add_new_device_prepare: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_new_device_prepare_0".equals(tag)) {
          return new ActivityAddNewDevicePrepareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_device_prepare is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_add_new_device_select_wifi: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_new_device_select_wifi_0".equals(tag)) {
          return new ActivityAddNewDeviceSelectWifiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_device_select_wifi is invalid. Received: " + tag);
      }
      // Built the same way as the other activity layouts: the view passed in must be the root of
      // activity_address_management, since the tag being checked is the one on that root.
      case  com.galdarix.tatahome.R.layout.activity_address_management: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_address_management_0".equals(tag)) {
          return new ActivityAddressManagementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_management is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_all_ranking: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_all_ranking_0".equals(tag)) {
          return new ActivityAllRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_ranking is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_avatar_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_avatar_detail_0".equals(tag)) {
          return new ActivityAvatarDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_avatar_detail is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_device_feedback: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_device_feedback_0".equals(tag)) {
          return new ActivityDeviceFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_feedback is invalid. Received: " + tag);
      }
      // activity_exchange_record and item_exchange_record further down are different layouts; each
      // case accepts only the tag containing its full name, so passing an item root view with this
      // layout ID throws.
      case  com.galdarix.tatahome.R.layout.activity_exchange_record: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_exchange_record_0".equals(tag)) {
          return new ActivityExchangeRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange_record is invalid. Received: " + tag);
      }
      // activity_exchanges is plural; the tag "layout/activity_exchange_0" would not match here,
      // because the comparison is on the exact characters.
      case  com.galdarix.tatahome.R.layout.activity_exchanges: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_exchanges_0".equals(tag)) {
          return new ActivityExchangesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchanges is invalid. Received: " + tag);
      }
      // Three layouts share the integral_detail part of their names: this activity,
      // header_integral_detail and item_integral_detail. Their tags differ in the leading part, so
      // each view resolves only through its own case.
      case  com.galdarix.tatahome.R.layout.activity_integral_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_integral_detail_0".equals(tag)) {
          return new ActivityIntegralDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_detail is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_integral_goods_exchange: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_integral_goods_exchange_0".equals(tag)) {
          return new ActivityIntegralGoodsExchangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_goods_exchange is invalid. Received: " + tag);
      }
      // A case the same as the others: a missing tag throws RuntimeException, a wrong tag throws
      // IllegalArgumentException naming activity_member_grade, and the correct tag returns a new
      // ActivityMemberGradeBinding.
      case  com.galdarix.tatahome.R.layout.activity_member_grade: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_member_grade_0".equals(tag)) {
          return new ActivityMemberGradeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_grade is invalid. Received: " + tag);
      }
      // activity_message and activity_message_detail below share a prefix;
      // "layout/activity_message_detail_0" fails equals here, so a detail view sent with this ID
      // throws instead of building the wrong binding.
      case  com.galdarix.tatahome.R.layout.activity_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_message_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new ActivityMessageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_my_order: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_order_0".equals(tag)) {
          return new ActivityMyOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
      }
      // Four layouts share history_record in their names (this one, fragment_history_record,
      // item_history_record and item_rv_history_record), and each has its own binding class, so
      // the layoutId passed in decides which constructor can run.
      case  com.galdarix.tatahome.R.layout.activity_new_history_record: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_new_history_record_0".equals(tag)) {
          return new ActivityNewHistoryRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_history_record is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_notification: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_notification_0".equals(tag)) {
          return new ActivityNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      // activity_part_wastage heads a group of three part_wastage layouts, with
      // child_item_part_wastage and item_part_wastage and item_rv_part_wastage below; equality on
      // the whole tag keeps them apart.
      case  com.galdarix.tatahome.R.layout.activity_part_wastage: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_part_wastage_0".equals(tag)) {
          return new ActivityPartWastageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_part_wastage is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_perfect_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_perfect_info_0".equals(tag)) {
          return new ActivityPerfectInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_perfect_info is invalid. Received: " + tag);
      }
      // activity_person_info and activity_perfect_info above are separate cases with separate
      // tags; a view carrying the other one's tag throws here.
      case  com.galdarix.tatahome.R.layout.activity_person_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_person_info_0".equals(tag)) {
          return new ActivityPersonInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_ranking_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_ranking_list_0".equals(tag)) {
          return new ActivityRankingListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ranking_list is invalid. Received: " + tag);
      }
      // Follows the shared pattern: only the tag "layout/activity_share_device_0" on the root view
      // produces an ActivityShareDeviceBinding for this layout ID.
      case  com.galdarix.tatahome.R.layout.activity_share_device: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_share_device_0".equals(tag)) {
          return new ActivityShareDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_device is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_share_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_share_message_0".equals(tag)) {
          return new ActivityShareMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_message is invalid. Received: " + tag);
      }
      // The child_ layouts are checked the same way as the activity layouts; a view inflated from
      // child_item_part_wastage must carry its own tag on its root for this case to return a
      // binding.
      case  com.galdarix.tatahome.R.layout.child_item_part_wastage: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/child_item_part_wastage_0".equals(tag)) {
          return new ChildItemPartWastageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_item_part_wastage is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.child_my_order: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/child_my_order_0".equals(tag)) {
          return new ChildMyOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_my_order is invalid. Received: " + tag);
      }
      // Dialog layouts go through the same tag check, so a dialog's root view needs the tag too;
      // binding a dialog root that lacks it throws RuntimeException before any binding is built.
      case  com.galdarix.tatahome.R.layout.dialog_add_new_device_name: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_add_new_device_name_0".equals(tag)) {
          return new DialogAddNewDeviceNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_new_device_name is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.dialog_add_new_receiver_address: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_add_new_receiver_address_0".equals(tag)) {
          return new DialogAddNewReceiverAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_new_receiver_address is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.dialog_alert_click: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_alert_click_0".equals(tag)) {
          return new DialogAlertClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alert_click is invalid. Received: " + tag);
      }
      // dialog_appointment and item_rv_appointment further down are separate layouts; only this
      // exact tag string is accepted for this ID.
      case  com.galdarix.tatahome.R.layout.dialog_appointment: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_appointment_0".equals(tag)) {
          return new DialogAppointmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.dialog_delete_address: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_delete_address_0".equals(tag)) {
          return new DialogDeleteAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_address is invalid. Received: " + tag);
      }
      // dialog_device_list_pop and dialog_list_pop below share the ending list_pop, but
      // whole-string equality means neither accepts the other's tag.
      case  com.galdarix.tatahome.R.layout.dialog_device_list_pop: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_device_list_pop_0".equals(tag)) {
          return new DialogDeviceListPopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_device_list_pop is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.dialog_list_pop: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_list_pop_0".equals(tag)) {
          return new DialogListPopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_list_pop is invalid. Received: " + tag);
      }
      // dialog_set_clean_mode and dialog_set_clean_mode_new below are both kept; the tag
      // "layout/dialog_set_clean_mode_new_0" fails here because the characters after clean_mode
      // differ, so each view resolves to its own binding class.
      case  com.galdarix.tatahome.R.layout.dialog_set_clean_mode: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_set_clean_mode_0".equals(tag)) {
          return new DialogSetCleanModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_clean_mode is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.dialog_set_clean_mode_new: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_set_clean_mode_new_0".equals(tag)) {
          return new DialogSetCleanModeNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_clean_mode_new is invalid. Received: " + tag);
      }
      // Fragment layouts use the same check; fragment_history_record is matched only by its own
      // tag, not by the activity or item tags sharing history_record.
      case  com.galdarix.tatahome.R.layout.fragment_history_record: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_history_record_0".equals(tag)) {
          return new FragmentHistoryRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_record is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.fragment_interaction: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_interaction_0".equals(tag)) {
          return new FragmentInteractionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_interaction is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.fragment_profile: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // One of three fragment_robot_ layouts (clean, control_pad, trace_routine); each case
      // accepts only its own full tag.
      case  com.galdarix.tatahome.R.layout.fragment_robot_clean: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_robot_clean_0".equals(tag)) {
          return new FragmentRobotCleanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_robot_clean is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.fragment_robot_control_pad: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_robot_control_pad_0".equals(tag)) {
          return new FragmentRobotControlPadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_robot_control_pad is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.fragment_robot_trace_routine: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_robot_trace_routine_0".equals(tag)) {
          return new FragmentRobotTraceRoutineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_robot_trace_routine is invalid. Received: " + tag);
      }
      // Header layouts are checked like any other; header_all_ranking and activity_all_ranking
      // above are different layouts with different tags and binding classes.
      case  com.galdarix.tatahome.R.layout.header_all_ranking: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/header_all_ranking_0".equals(tag)) {
          return new HeaderAllRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_all_ranking is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.header_integral_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/header_integral_detail_0".equals(tag)) {
          return new HeaderIntegralDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_integral_detail is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.header_interaction_viewflipper: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/header_interaction_viewflipper_0".equals(tag)) {
          return new HeaderInteractionViewflipperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_interaction_viewflipper is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.header_item_history: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/header_item_history_0".equals(tag)) {
          return new HeaderItemHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_history is invalid. Received: " + tag);
      }
      // header_my_ranking, item_ranking and item_rv_interaction_rank are separate layouts; this
      // case accepts only "layout/header_my_ranking_0".
      case  com.galdarix.tatahome.R.layout.header_my_ranking: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/header_my_ranking_0".equals(tag)) {
          return new HeaderMyRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_my_ranking is invalid. Received: " + tag);
      }
      // Item layouts are bound one root view at a time through this method, so each row view
      // passed in needs its own tag for this case to succeed.
      case  com.galdarix.tatahome.R.layout.item_equipment_exchanges: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_equipment_exchanges_0".equals(tag)) {
          return new ItemEquipmentExchangesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_equipment_exchanges is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_exchange_record: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_exchange_record_0".equals(tag)) {
          return new ItemExchangeRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exchange_record is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_history_record: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_history_record_0".equals(tag)) {
          return new ItemHistoryRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_record is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_integral_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_integral_detail_0".equals(tag)) {
          return new ItemIntegralDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_detail is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_integral_exchange: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_integral_exchange_0".equals(tag)) {
          return new ItemIntegralExchangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_exchange is invalid. Received: " + tag);
      }
      // item_integral_sign_in and item_sign_in further down are different layouts;
      // "layout/item_sign_in_0" is rejected here and accepted only in the item_sign_in case.
      case  com.galdarix.tatahome.R.layout.item_integral_sign_in: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_integral_sign_in_0".equals(tag)) {
          return new ItemIntegralSignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_sign_in is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_interest: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_interest_0".equals(tag)) {
          return new ItemInterestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interest is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_message_type: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_message_type_0".equals(tag)) {
          return new ItemMessageTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_type is invalid. Received: " + tag);
      }
      // item_my_order, child_my_order and activity_my_order are three distinct layouts; the tag on
      // the view picks none of them on its own, it only confirms the one chosen by layoutId.
      case  com.galdarix.tatahome.R.layout.item_my_order: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_my_order_0".equals(tag)) {
          return new ItemMyOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_order is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_part_wastage: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_part_wastage_0".equals(tag)) {
          return new ItemPartWastageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_part_wastage is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_ranking: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_ranking_0".equals(tag)) {
          return new ItemRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
      }
      // The item_rv_ layouts start here; like the rest, each needs a matching tag on its root and
      // returns a new binding on each call.
      case  com.galdarix.tatahome.R.layout.item_rv_address_choose: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_address_choose_0".equals(tag)) {
          return new ItemRvAddressChooseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_address_choose is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_rv_address_manage: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_address_manage_0".equals(tag)) {
          return new ItemRvAddressManageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_address_manage is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_rv_appointment: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_appointment_0".equals(tag)) {
          return new ItemRvAppointmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_appointment is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_rv_device_member: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_device_member_0".equals(tag)) {
          return new ItemRvDeviceMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_device_member is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_rv_history_record: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_history_record_0".equals(tag)) {
          return new ItemRvHistoryRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_history_record is invalid. Received: " + tag);
      }
      // One of three item_rv_integral_ layouts (goods, history, stat), each with its own tag and
      // binding class.
      case  com.galdarix.tatahome.R.layout.item_rv_integral_goods: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_integral_goods_0".equals(tag)) {
          return new ItemRvIntegralGoodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_integral_goods is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_rv_integral_history: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_integral_history_0".equals(tag)) {
          return new ItemRvIntegralHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_integral_history is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_rv_integral_stat: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_integral_stat_0".equals(tag)) {
          return new ItemRvIntegralStatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_integral_stat is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_rv_interaction_rank: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_interaction_rank_0".equals(tag)) {
          return new ItemRvInteractionRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_interaction_rank is invalid. Received: " + tag);
      }
      // item_rv_notification and item_rv_notification_type_list below share a prefix;
      // "layout/item_rv_notification_type_list_0" fails equals here, so the longer name never
      // falls into this shorter case.
      case  com.galdarix.tatahome.R.layout.item_rv_notification: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_notification_0".equals(tag)) {
          return new ItemRvNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_notification is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_rv_notification_type_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_notification_type_list_0".equals(tag)) {
          return new ItemRvNotificationTypeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_notification_type_list is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_rv_part_wastage: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rv_part_wastage_0".equals(tag)) {
          return new ItemRvPartWastageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_part_wastage is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_share_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_share_message_0".equals(tag)) {
          return new ItemShareMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_message is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_sign_in: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_sign_in_0".equals(tag)) {
          return new ItemSignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_in is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.item_system_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_system_message_0".equals(tag)) {
          return new ItemSystemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_message is invalid. Received: " + tag);
      }
      // layout_dialog_common and layout_dialog_dev_alarm use the same check; their names start
      // with layout_, so their tags read "layout/layout_..." and the full string must match.
      case  com.galdarix.tatahome.R.layout.layout_dialog_common: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_dialog_common_0".equals(tag)) {
          return new LayoutDialogCommonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_common is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.layout_dialog_dev_alarm: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_dialog_dev_alarm_0".equals(tag)) {
          return new LayoutDialogDevAlarmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_dev_alarm is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.layout_interaction_fragment_header: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_interaction_fragment_header_0".equals(tag)) {
          return new LayoutInteractionFragmentHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_interaction_fragment_header is invalid. Received: " + tag);
      }
      // From here to the end of the switch the cases are not in the same order as the names above;
      // switch lookup goes by value, so placement makes no difference, but a new case must not
      // repeat an ID already used anywhere in this switch.
      case  com.galdarix.tatahome.R.layout.activity_gonggao_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_gonggao_message_0".equals(tag)) {
          return new ActivityGonggaoMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gonggao_message is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_integral_shop: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_integral_shop_0".equals(tag)) {
          return new ActivityIntegralShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_shop is invalid. Received: " + tag);
      }
      // Worked case: layoutId activity_login with a root tagged "layout/activity_login_0" returns
      // a new ActivityLoginBinding; the same view tagged null throws "view must have a tag";
      // tagged "layout/activity_reset_pwd_0" it throws IllegalArgumentException naming
      // activity_login.
      case  com.galdarix.tatahome.R.layout.activity_login: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_record_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_record_detail_0".equals(tag)) {
          return new ActivityRecordDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_detail is invalid. Received: " + tag);
      }
      // activity_reset_pwd follows the shared steps; its binding is built only when the tag on the
      // root view equals "layout/activity_reset_pwd_0".
      case  com.galdarix.tatahome.R.layout.activity_reset_pwd: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_reset_pwd_0".equals(tag)) {
          return new ActivityResetPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
      }
      case  com.galdarix.tatahome.R.layout.activity_system_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_system_message_0".equals(tag)) {
          return new ActivitySystemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
      }
      // dialog_history_map is one more dialog layout; like dialog_set_clean_mode, its root view
      // must carry its own tag.
      case  com.galdarix.tatahome.R.layout.dialog_history_map: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_history_map_0".equals(tag)) {
          return new DialogHistoryMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_history_map is invalid. Received: " + tag);
      }
      // The last case; layout IDs not listed above leave the switch without a return and reach the
      // null below.
      case  com.galdarix.tatahome.R.layout.fragment_device_manage: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_device_manage_0".equals(tag)) {
          return new FragmentDeviceManageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_manage is invalid. Received: " + tag);
      }
    }
    // An ID that matches no case gives null, not an exception, so the caller is the one that must
    // decide what a missing binding means.
    return null;
  }

  /**
   * Overload for layouts whose content is several root views instead of one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every input, so no layout resolves through the array path here; each layout
    // above resolves only through the single-view overload.
    return null;
  }

  /**
   * Maps a tag string back to its layout ID, the reverse of the checks in getDataBinder. Returns 0
   * for a null tag and for any tag with no case; 0 is never a valid resource ID, so it serves as
   * the not-found value.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a String throws NullPointerException on null, so the null check must come before
    // it.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by hash code and then equals, so matching is exact and
    // case-sensitive, and the order of the cases does not matter. The 85 cases here line up one
    // for one with the 85 cases in getDataBinder; a tag added to only one switch works in only one
    // direction.
    switch(tag) {
      // Example: "layout/item_rv_integral_history_0" returns the item_rv_integral_history ID;
      // "layout/item_rv_integral_history_1" or "item_rv_integral_history" hits no case and yields
      // 0.
      case "layout/item_rv_integral_history_0":
        return com.galdarix.tatahome.R.layout.item_rv_integral_history;
      case "layout/item_rv_integral_goods_0":
        return com.galdarix.tatahome.R.layout.item_rv_integral_goods;
      case "layout/dialog_delete_address_0":
        return com.galdarix.tatahome.R.layout.dialog_delete_address;
      case "layout/activity_add_new_device_prepare_0":
        return com.galdarix.tatahome.R.layout.activity_add_new_device_prepare;
      case "layout/item_rv_address_manage_0":
        return com.galdarix.tatahome.R.layout.item_rv_address_manage;
      case "layout/item_rv_appointment_0":
        return com.galdarix.tatahome.R.layout.item_rv_appointment;
      case "layout/item_integral_detail_0":
        return com.galdarix.tatahome.R.layout.item_integral_detail;
      case "layout/item_rv_interaction_rank_0":
        return com.galdarix.tatahome.R.layout.item_rv_interaction_rank;
      case "layout/dialog_add_new_receiver_address_0":
        return com.galdarix.tatahome.R.layout.dialog_add_new_receiver_address;
      case "layout/activity_notification_0":
        return com.galdarix.tatahome.R.layout.activity_notification;
      case "layout/item_integral_sign_in_0":
        return com.galdarix.tatahome.R.layout.item_integral_sign_in;
      case "layout/item_share_message_0":
        return com.galdarix.tatahome.R.layout.item_share_message;
      case "layout/fragment_robot_trace_routine_0":
        return com.galdarix.tatahome.R.layout.fragment_robot_trace_routine;
      // fragment_device_manage sits near the top here but last in getDataBinder; the two switches
      // do not share an order, so compare them by name, not by position.
      case "layout/fragment_device_manage_0":
        return com.galdarix.tatahome.R.layout.fragment_device_manage;
      case "layout/activity_add_new_device_select_wifi_0":
        return com.galdarix.tatahome.R.layout.activity_add_new_device_select_wifi;
      case "layout/header_interaction_viewflipper_0":
        return com.galdarix.tatahome.R.layout.header_interaction_viewflipper;
      case "layout/activity_exchanges_0":
        return com.galdarix.tatahome.R.layout.activity_exchanges;
      // activity_gonggao_message has a tag here and a case in getDataBinder, so it resolves in
      // both directions like the rest.
      case "layout/activity_gonggao_message_0":
        return com.galdarix.tatahome.R.layout.activity_gonggao_message;
      case "layout/activity_share_message_0":
        return com.galdarix.tatahome.R.layout.activity_share_message;
      case "layout/activity_share_device_0":
        return com.galdarix.tatahome.R.layout.activity_share_device;
      case "layout/activity_message_detail_0":
        return com.galdarix.tatahome.R.layout.activity_message_detail;
      case "layout/item_message_type_0":
        return com.galdarix.tatahome.R.layout.item_message_type;
      case "layout/header_integral_detail_0":
        return com.galdarix.tatahome.R.layout.header_integral_detail;
      case "layout/item_ranking_0":
        return com.galdarix.tatahome.R.layout.item_ranking;
      case "layout/child_item_part_wastage_0":
        return com.galdarix.tatahome.R.layout.child_item_part_wastage;
      case "layout/dialog_history_map_0":
        return com.galdarix.tatahome.R.layout.dialog_history_map;
      case "layout/activity_add_new_device_connecting_0":
        return com.galdarix.tatahome.R.layout.activity_add_new_device_connecting;
      case "layout/activity_integral_shop_0":
        return com.galdarix.tatahome.R.layout.activity_integral_shop;
      case "layout/item_rv_history_record_0":
        return com.galdarix.tatahome.R.layout.item_rv_history_record;
      case "layout/header_all_ranking_0":
        return com.galdarix.tatahome.R.layout.header_all_ranking;
      case "layout/activity_add_new_device_connect_success_0":
        return com.galdarix.tatahome.R.layout.activity_add_new_device_connect_success;
      case "layout/activity_add_new_device_by_share_0":
        return com.galdarix.tatahome.R.layout.activity_add_new_device_by_share;
      case "layout/activity_person_info_0":
        return com.galdarix.tatahome.R.layout.activity_person_info;
      case "layout/dialog_device_list_pop_0":
        return com.galdarix.tatahome.R.layout.dialog_device_list_pop;
      case "layout/item_history_record_0":
        return com.galdarix.tatahome.R.layout.item_history_record;
      case "layout/item_integral_exchange_0":
        return com.galdarix.tatahome.R.layout.item_integral_exchange;
      case "layout/layout_dialog_dev_alarm_0":
        return com.galdarix.tatahome.R.layout.layout_dialog_dev_alarm;
      case "layout/fragment_robot_clean_0":
        return com.galdarix.tatahome.R.layout.fragment_robot_clean;
      case "layout/dialog_appointment_0":
        return com.galdarix.tatahome.R.layout.dialog_appointment;
      case "layout/dialog_list_pop_0":
        return com.galdarix.tatahome.R.layout.dialog_list_pop;
      case "layout/activity_reset_pwd_0":
        return com.galdarix.tatahome.R.layout.activity_reset_pwd;
      case "layout/activity_new_history_record_0":
        return com.galdarix.tatahome.R.layout.activity_new_history_record;
      case "layout/item_rv_address_choose_0":
        return com.galdarix.tatahome.R.layout.item_rv_address_choose;
      // "layout/activity_login_0" returns the activity_login ID, the same constant that
      // getDataBinder takes to build an ActivityLoginBinding.
      case "layout/activity_login_0":
        return com.galdarix.tatahome.R.layout.activity_login;
      case "layout/activity_member_grade_0":
        return com.galdarix.tatahome.R.layout.activity_member_grade;
      case "layout/activity_ranking_list_0":
        return com.galdarix.tatahome.R.layout.activity_ranking_list;
      case "layout/item_system_message_0":
        return com.galdarix.tatahome.R.layout.item_system_message;
      case "layout/activity_message_0":
        return com.galdarix.tatahome.R.layout.activity_message;
      case "layout/activity_part_wastage_0":
        return com.galdarix.tatahome.R.layout.activity_part_wastage;
      case "layout/activity_exchange_record_0":
        return com.galdarix.tatahome.R.layout.activity_exchange_record;
      case "layout/item_rv_notification_0":
        return com.galdarix.tatahome.R.layout.item_rv_notification;
      case "layout/dialog_alert_click_0":
        return com.galdarix.tatahome.R.layout.dialog_alert_click;
      case "layout/header_item_history_0":
        return com.galdarix.tatahome.R.layout.header_item_history;
      case "layout/item_part_wastage_0":
        return com.galdarix.tatahome.R.layout.item_part_wastage;
      case "layout/activity_all_ranking_0":
        return com.galdarix.tatahome.R.layout.activity_all_ranking;
      case "layout/activity_integral_detail_0":
        return com.galdarix.tatahome.R.layout.activity_integral_detail;
      case "layout/fragment_interaction_0":
        return com.galdarix.tatahome.R.layout.fragment_interaction;
      case "layout/dialog_add_new_device_name_0":
        return com.galdarix.tatahome.R.layout.dialog_add_new_device_name;
      case "layout/activity_avatar_detail_0":
        return com.galdarix.tatahome.R.layout.activity_avatar_detail;
      case "layout/item_sign_in_0":
        return com.galdarix.tatahome.R.layout.item_sign_in;
      case "layout/child_my_order_0":
        return com.galdarix.tatahome.R.layout.child_my_order;
      case "layout/layout_dialog_common_0":
        return com.galdarix.tatahome.R.layout.layout_dialog_common;
      case "layout/item_my_order_0":
        return com.galdarix.tatahome.R.layout.item_my_order;
      case "layout/item_equipment_exchanges_0":
        return com.galdarix.tatahome.R.layout.item_equipment_exchanges;
      case "layout/fragment_history_record_0":
        return com.galdarix.tatahome.R.layout.fragment_history_record;
      case "layout/activity_perfect_info_0":
        return com.galdarix.tatahome.R.layout.activity_perfect_info;
      case "layout/fragment_robot_control_pad_0":
        return com.galdarix.tatahome.R.layout.fragment_robot_control_pad;
      case "layout/activity_system_message_0":
        return com.galdarix.tatahome.R.layout.activity_system_message;
      case "layout/activity_my_order_0":
        return com.galdarix.tatahome.R.layout.activity_my_order;
      case "layout/activity_integral_goods_exchange_0":
        return com.galdarix.tatahome.R.layout.activity_integral_goods_exchange;
      case "layout/layout_interaction_fragment_header_0":
        return com.galdarix.tatahome.R.layout.layout_interaction_fragment_header;
      case "layout/activity_record_detail_0":
        return com.galdarix.tatahome.R.layout.activity_record_detail;
      case "layout/header_my_ranking_0":
        return com.galdarix.tatahome.R.layout.header_my_ranking;
      case "layout/activity_add_new_device_0":
        return com.galdarix.tatahome.R.layout.activity_add_new_device;
      case "layout/activity_device_feedback_0":
        return com.galdarix.tatahome.R.layout.activity_device_feedback;
      case "layout/activity_address_management_0":
        return com.galdarix.tatahome.R.layout.activity_address_management;
      case "layout/item_rv_part_wastage_0":
        return com.galdarix.tatahome.R.layout.item_rv_part_wastage;
      case "layout/item_interest_0":
        return com.galdarix.tatahome.R.layout.item_interest;
      case "layout/item_exchange_record_0":
        return com.galdarix.tatahome.R.layout.item_exchange_record;
      case "layout/fragment_profile_0":
        return com.galdarix.tatahome.R.layout.fragment_profile;
      // The _new clean mode tag and the plain one two cases below map to different IDs; neither
      // string is a prefix match of the other in a switch, because matching is on the whole
      // string.
      case "layout/dialog_set_clean_mode_new_0":
        return com.galdarix.tatahome.R.layout.dialog_set_clean_mode_new;
      case "layout/item_rv_notification_type_list_0":
        return com.galdarix.tatahome.R.layout.item_rv_notification_type_list;
      case "layout/dialog_set_clean_mode_0":
        return com.galdarix.tatahome.R.layout.dialog_set_clean_mode;
      case "layout/item_rv_device_member_0":
        return com.galdarix.tatahome.R.layout.item_rv_device_member;
      case "layout/item_rv_integral_stat_0":
        return com.galdarix.tatahome.R.layout.item_rv_integral_stat;
      // Falling out of the switch leads to the same 0 as a null tag, so the result cannot tell a
      // null tag from an unknown one.
      default:
        break;
    }
    return 0;
  }

  /**
   * Turns a binding property index into its name. Only indexes within the bounds of
   * InnerBrLookup.sKeys give a name; any other value gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The check keeps a negative or too-large index from throwing ArrayIndexOutOfBoundsException.
    // With the one-entry table: 0 returns "_all", while 1 and -1 both return null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Keeping the table in a nested class means it is set up the first time convertBrIdToString
   * reads sKeys, not when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Indexed by property ID: the position of each name is the number convertBrIdToString accepts,
     * so entry 0 is "_all" and no other index is filled.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }
}
